/*
 * Shows a summary of three profile answers (skin tone, eye color and hair color), each as a row
 * that opens a screen to change it. The fragment gets SkinToneViewModel2 from the host activity,
 * injects it through the app component, asks it to reload the profile on every resume and collects
 * its state flow while the view is started. Loading shows an overlay, Error shows a non-cancelable
 * dialog, and Success fills the three rows, with a placeholder for any missing value. The
 * "opened_from" argument picks the analytics screen code for every event and, when it equals
 * "opened_from_settings", hides the header, close icon, labels and action button.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseFragment
import app.binding2.ProfileDetailsBinding
import app.dialogs.ConfirmDialog
import app.events2.addFragment
import app.events2.hide
import app.events2.show
import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ScreenCode
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import questionnaire2.EyeColorContent
import questionnaire2.HairColorContent

class SkinToneSummaryFragment : BaseFragment() {

    private lateinit var binding: ProfileDetailsBinding
    private lateinit var viewModel: SkinToneViewModel2
    /**
     * Read from the arguments in onCreate and stays null without them; only the value
     * "opened_from_settings" changes behaviour.
     */
    private var openedFrom: String? = null

    /**
     * Indexed by the MST value minus one, so value 1 picks skin_tone_1 at index 0 and value 10
     * picks skin_tone_10 at index 9; the 1..10 check in showSkinToneResult keeps the index inside
     * these ten entries.
     */
    private val skinToneColors = listOf(
        R.color.skin_tone_1,
        R.color.skin_tone_2,
        R.color.skin_tone_3,
        R.color.skin_tone_4,
        R.color.skin_tone_5,
        R.color.skin_tone_6,
        R.color.skin_tone_7,
        R.color.skin_tone_8,
        R.color.skin_tone_9,
        R.color.skin_tone_10
    )

    companion object {
        val TAG = SkinToneSummaryFragment::class.java.simpleName

        // Stores the origin under "opened_from", the same key onCreate reads back, so the value
        // comes back when the fragment is recreated from its arguments.
        fun newInstance(openedFrom: String): SkinToneSummaryFragment {
            val fragment = SkinToneSummaryFragment()
            val args = Bundle()
            args.putString("opened_from", openedFrom)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            openedFrom = it.getString("opened_from")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_skin_tone_summary,
            container,
            false
        )
        // Scoped to the activity, so fragments added on the same activity get this same instance
        // and state.
        viewModel = ViewModelProvider(requireActivity()).get(SkinToneViewModel2::class.java)

        val component = DrareTroApp.getInstance().getAppComponent()
        // Injection runs before onViewCreated and onResume call into the view model.
        component.injectSkinToneResult(viewModel)

        // Hide some views if opened from settings
        if (openedFrom == "opened_from_settings") {
            // openedFrom is already set here because onCreate runs before onCreateView.
            hideNavigationViews()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so the profile is fetched again
        // whenever the fragment returns to the foreground.
        viewModel.loadPersonalProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackScreenOpened()
        observeState()
        setupClickListeners()
    }

    private fun hideNavigationViews() {
        hide(binding.closeIcon)
        hide(binding.headlineLabel)
        hide(binding.descriptionLabel)
        hide(binding.actionButton)
        hide(binding.headerContainer)
    }

    private fun setupClickListeners() {
        // footerContainer opens the skin tone quiz, detailsContainer eye color, infoContainer hair
        // color, and avatarImage goes back.
        binding.footerContainer.setOnClickListener { onSkinToneClicked(it) }
        binding.detailsContainer.setOnClickListener { onChangeEyeColorClicked(it) }
        binding.infoContainer.setOnClickListener { onChangeHairColorClicked(it) }
        binding.actionButton.setOnClickListener { onContinueClicked(it) }
        binding.avatarImage.setOnClickListener { onBackClicked(it) }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again on return;
            // collectLatest drops work for an older state once a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state ->
                    when {
                        // Error and Loading are compared by equality and Success by type because
                        // it carries data; any other state leaves the view unchanged.
                        state == SkinToneState.Error -> {
                            hide(binding.loadingOverlay)
                            // Every Error emission shows a fresh dialog after the overlay is
                            // hidden.
                            showErrorDialog()
                        }
                        state == SkinToneState.Loading -> {
                            show(binding.loadingOverlay)
                        }
                        state is SkinToneState.Success -> {
                            hide(binding.loadingOverlay)
                            renderState(state)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each row is rendered on its own, so one missing value only switches that row to its
     * placeholder.
     */
    private fun renderState(state: SkinToneState.Success) {
        showSkinToneResult(state.skinTone, state.mstValue)
        setEyeColorText(state.eyeColor)
        setHairColorText(state.hairColor)
    }

    // Skin

    private fun onSkinToneClicked(view: View) {
        // Uses SET06 when opened from settings and STQ04 otherwise, the same rule as
        // trackScreenOpened and the other row clicks.
        viewModel.trackButtonClick(
            if (openedFrom == "opened_from_settings") ScreenCode.SET06 else ScreenCode.STQ04,
            ButtonId.SKIN_TONE_SUMMARY_CHANGE_SKIN_TONE.value,
            AnalyticsElement.SKIN_TONE_SUMMARY_CHANGE_SKIN_TONE.value
        )
        // Tells the quiz it was opened from this summary.
        val fragment = SkinToneQuizFragment2.newInstance("opened_from_summary_screen")

        requireActivity().addFragment(fragment)
    }

    private fun showSkinToneResult(skinTone: String?, mstValue: Int?) {
        // Shows a result only with a non-blank name and a value in 1..10; for example, mstValue 3
        // gives index 2 and colour skin_tone_3, while null, 0 or 11 fall to the not-set state.
        if (skinTone != null && !skinTone.isBlank() && mstValue != null && mstValue in 1..10) {
            binding.titleLabel.text = skinTone
            binding.countLabel.text = getString(R.string.you)
            show(binding.titleLabel)
            hide(binding.subtitleLabel)

            binding.photoImage.apply {
                setBackgroundColor(ContextCompat.getColor(requireContext(), skinToneColors[mstValue - 1]))
                show(this)
            }
        } else {
            showSkinToneNotSet()
        }
    }

    /**
     * Reverses the visibility set by showSkinToneResult: the subtitle is shown and the title and
     * colour swatch are hidden.
     */
    private fun showSkinToneNotSet() {
        show(binding.subtitleLabel)
        hide(binding.titleLabel)
        hide(binding.photoImage)
        binding.countLabel.text = getString(R.string.not_set)
    }

    // Eye Color

    private fun onChangeEyeColorClicked(view: View) {
        viewModel.trackButtonClick(
            if (openedFrom == "opened_from_settings") ScreenCode.SET06 else ScreenCode.STQ04,
            ButtonId.SKIN_TONE_SUMMARY_CHANGE_EYE_COLOR.value,
            AnalyticsElement.SKIN_TONE_SUMMARY_CHANGE_EYE_COLOR.value
        )
        // EyeColorContent selects which question the shared question fragment asks.
        val fragment = SkinToneQuestionFragment.newInstance(
            EyeColorContent(),
            "opened_from_summary_screen"
        )

        requireActivity().addFragment(fragment)
    }

    /**
     * The eye color row shows the value in phoneLabel and the caption in nameLabel; a null or
     * blank value shows the add / not set placeholder.
     */
    private fun setEyeColorText(eyeColor: String?) {
        if (eyeColor != null && !eyeColor.isBlank()) {
            binding.phoneLabel.text = eyeColor
            binding.nameLabel.text = getString(R.string.you)
        } else {
            showEyeColorPlaceholder()
        }
    }

    private fun showEyeColorPlaceholder() {
        binding.phoneLabel.text = getString(R.string.add)
        binding.nameLabel.text = getString(R.string.not_set)
    }

    // Hair Color

    private fun onChangeHairColorClicked(view: View) {
        viewModel.trackButtonClick(
            if (openedFrom == "opened_from_settings") ScreenCode.SET06 else ScreenCode.STQ04,
            ButtonId.SKIN_TONE_SUMMARY_CHANGE_HAIR_COLOR.value,
            AnalyticsElement.SKIN_TONE_SUMMARY_CHANGE_HAIR_COLOR.value
        )
        // Same question fragment as eye color, driven by HairColorContent instead.
        val fragment = SkinToneQuestionFragment.newInstance(
            HairColorContent(),
            "opened_from_summary_screen"
        )

        requireActivity().addFragment(fragment)
    }

    /**
     * The hair color row uses statusLabel for the value and addressLabel for the caption, with the
     * same blank rule as eye color.
     */
    private fun setHairColorText(hairColor: String?) {
        if (hairColor != null && !hairColor.isBlank()) {
            binding.statusLabel.text = hairColor
            binding.addressLabel.text = getString(R.string.you)
        } else {
            showHairColorPlaceholder()
        }
    }

    private fun showHairColorPlaceholder() {
        binding.statusLabel.text = getString(R.string.add)
        binding.addressLabel.text = getString(R.string.not_set)
    }

    private fun onContinueClicked(view: View) {
        // Requires the host to be SkinToneQuizActivity; under any other host the cast throws.
        val activity = requireActivity() as SkinToneQuizActivity
        activity.navigateToHome()
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    // Error handling

    private fun showErrorDialog() {
        // Uses title and OK button only, with an empty message, and the OK callback just dismisses
        // it.
        ConfirmDialog.newInstance(
            R.string.summary_screen_error_dialog_title,
            R.string.empty_string,
            R.string.ok_string
        ) { dialog ->
            dismissDialog(dialog)
        }.apply {
            // Back press and outside taps do not close it, so only the OK button does.
            isCancelable = false
        }.show(requireActivity().supportFragmentManager, ConfirmDialog.TAG)
    }

    private fun dismissDialog(dialog: DialogFragment) {
        dialog.dismiss()
    }

    private fun trackScreenOpened() {
        // Picks SET06 when opened from settings and STQ04 otherwise.
        val screenCode = if (openedFrom == "opened_from_settings") {
            ScreenCode.SET06
        } else {
            ScreenCode.STQ04
        }
        viewModel.trackEvent(screenCode, AnalyticsEventType.SCREEN_OPENED, -1)
    }
}
