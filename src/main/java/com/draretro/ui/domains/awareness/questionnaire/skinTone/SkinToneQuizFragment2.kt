/*
 * Shows one skin-tone question as a horizontal pager of colour swatches that moves in step with a
 * slider, and passes the chosen answer to SkinToneViewModel. onViewCreated sets visibility, the
 * optional questionnaire dialog, flow collection, listeners and slider-pager syncing, and only
 * then asks the view model to load the question. Moving the slider moves the pager. Each page
 * selection writes the slider value back and records that page's answer id in the view model.
 * After a submit event from the view model, or a skip tap, the next screen depends on the host
 * activity and the "opened_from" argument.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import android.app.Activity
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.PagerBinding
import app.colors.ColorListAdapter
import app.dialogs.ConfirmDialog
import app.events2.hide
import app.events2.replaceFragment
import app.events2.show
import com.draretro.R
import com.draretro.data.model.Question
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.PreCameraSkinToneActivity
import com.draretro.ui.domains.settings.personalprofile.PersonalProfileSettingsActivity
import featureflags.FeatureFlags
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import questionnaire2.EyeColorContent
import questionnaire2.QuestionCategory
import questionnaire2.QuestionnaireFragment

class SkinToneQuizFragment2 :
    Fragment() {
    /**
     * Filled from the "opened_from" argument in onCreate. It stays null when the fragment is built
     * without newInstance; then the skip button and logo are hidden, and navigateOnFinish does
     * nothing inside SkinToneQuizActivity.
     */
    private var openedFrom: String? = null
    private lateinit var binding: PagerBinding
    private lateinit var viewModel: SkinToneViewModel

    /**
     * Indexed by answer.position - 1, so answer positions must lie in 1..10. Position 1 maps to
     * color_01 and position 10 to color_10; a position outside that range throws
     * IndexOutOfBoundsException in bindAnswers.
     */
    private val answerColors = listOf(
        R.color.color_01,
        R.color.color_02,
        R.color.color_03,
        R.color.color_04,
        R.color.color_05,
        R.color.color_06,
        R.color.color_07,
        R.color.color_08,
        R.color.color_09,
        R.color.color_10
    )

    companion object {
        // Writes under the same "opened_from" key that onCreate reads back.
        fun newInstance(openedFrom: String) =
            SkinToneQuizFragment2().apply {
                arguments = Bundle().apply {
                    putString("opened_from", openedFrom)
                }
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_skin_tone_selection, container, false)
        // Scoped to this fragment through ViewModelProvider(this), so the same instance is
        // returned whenever the view is recreated; the injection below runs each time onCreateView
        // runs.
        viewModel = ViewModelProvider(this)[SkinToneViewModel::class.java]

        DrareTroApp.getInstance().appComponent
            .injectSkinToneScreen(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateNavigationVisibility()
        showQuizDialogIfNeeded()
        observeViewModel()
        setupClickListeners()
        bindSlider()
        observePagerChanges()
        // Runs after the observers and listeners are set up, so the loading, question and error
        // states all have a handler.
        viewModel.loadSkinToneQuestion()
        binding.ratingSlider.setCustomThumbDrawable(R.drawable.ic_rating_custom)
        logScreenOpened()
    }

    private fun showQuizDialogIfNeeded() {
        // updateNavigationVisibility has already run. In this case the back icon is made
        // INVISIBLE, which keeps its layout space, while the questionnaire dialog covers the
        // screen.
        if (FeatureFlags.isEnabled && openedFrom == "opened_from_skin_tone_quiz") {
            binding.iconImage.visibility = View.INVISIBLE
            QuestionnaireFragment().also { dialog ->
                dialog.showNow(childFragmentManager, QuestionnaireFragment::class.java.simpleName)
                // Logs the screen-opened event with index 1 when the dialog appears;
                // logScreenOpened logs the same event with index 2 for the screen itself.
                dialog.dialog?.setOnShowListener {
                    viewModel.trackEvent(
                        ScreenCode.STQ03,
                        eventName = AnalyticsEventType.SCREEN_OPENED,
                        index = 1
                    )
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.iconImage.setOnClickListener { requireActivity().onBackPressed() }

        // Acts as a skip. It logs, then navigates right away without submitting any answer.
        binding.nextButton.setOnClickListener {
            logSkipTapped()
            navigateOnFinish()
        }

        binding.continueButton.setOnClickListener {
            // Navigation does not happen here. It follows later, when the view model emits
            // NavigateToNextScreen on its actions flow.
            viewModel.submitAnswer()
        }

        binding.titleText.setOnClickListener {
            logGuideTapped()
            SkinToneSelectionDialog.newInstance(QuestionCategory.SKIN_TONE).also {
                it.show(childFragmentManager, it.tag)
            }
        }
    }

    private fun bindSlider() {
        binding.ratingSlider.addOnChangeListener { _, value, _ ->
            binding.ratingSlider.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            // The float slider value is truncated to a page index, so a value of 3.0 moves to page
            // 3 with a smooth scroll.
            binding.pager.setCurrentItem(value.toInt(), true)
        }
    }

    private fun observePagerChanges() {
        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.ratingSlider.value = position.toFloat()
                    // Writes the slider back so the two controls stay matched. Page 4 selects
                    // answers[4].id; a missing question or an out-of-range position passes null.
                    viewModel.selectAnswer(viewModel.uiState.value.question?.answers?.getOrNull(position)?.id)
                }
            }
        )
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and start again on
            // return; the separate launches let the two flows be collected at the same time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeUiState() }
                launch { observeEvents() }
            }
        }
    }

    private suspend fun observeUiState() {
        // collectLatest drops unfinished handling of an older state once a newer one arrives.
        viewModel.uiState.collectLatest { state ->
            when {
                state.isLoading -> {
                    binding.progressOverlay.show()
                }

                // The error dialog dismisses itself and reloads the question.
                state.hasError -> {
                    binding.progressOverlay.hide()
                    // Runs on every error state, so each one shows a new dialog.
                    showErrorDialog()
                }

                else -> {
                    // A settled state with no question changes nothing, so the overlay stays as it
                    // was.
                    state.question?.let {
                        binding.progressOverlay.hide()
                        binding.footerText.text = it.text
                        bindAnswers(it)
                        // Must follow bindAnswers, because the pager can only move to pages of the
                        // new adapter; a new adapter is built on every state emission.
                        selectAnswer(it)
                    }
                }
            }
        }
    }

    /**
     * Pairs each answer's colour with its text in list order. An answer with position 2 and text
     * "Light" becomes (color_02 resolved, "Light").
     */
    private fun bindAnswers(it: Question) {
        binding.pager.adapter = ColorListAdapter(
            it.answers.map { answer ->
                ContextCompat.getColor(
                    requireContext(),
                    answerColors[answer.position - 1]
                ) to answer.text
            }
        )
    }

    private fun selectAnswer(question: Question) {
        // With no saved answer, the pager opens on page 4 through moveToDefaultPage.
        if (question.answerId == null) {
            moveToDefaultPage()
            return
        }
        question.answers.indexOfFirst { it.id == question.answerId }
            .let {
                // A saved answer id that is not among the answers leaves the pager where it is; a
                // match jumps there without animation.
                if (it != -1) {
                    binding.pager.setCurrentItem(it, false)
                }
            }
    }

    private fun showErrorDialog() {
        ConfirmDialog.newInstance(
            R.string.errorTitle,
            R.string.serverFailAction,
            R.string.btTryAgain,
        ) {
            it.dismiss()
            viewModel.loadSkinToneQuestion()
        }.apply {
            // Not cancelable, so the retry button, which reloads the question, is the only way to
            // close it.
            isCancelable = false
            show(requireActivity().supportFragmentManager, ConfirmDialog.TAG)
        }
    }

    private suspend fun observeEvents() {
        viewModel.actions.collect {
            when (it) {
                SkinToneNavigationEvent.NavigateToNextScreen -> navigateOnFinish()
            }
        }
    }

    private fun navigateOnFinish() {
        // Quiz activity: summary when opened from the summary, next question when opened from the
        // quiz, nothing otherwise. Settings: summary tagged "opened_from_settings". Pre-camera:
        // RESULT_OK and finish. Any other host: nothing.
        when (val activity = requireActivity()) {
            is SkinToneQuizActivity -> {
                when (openedFrom) {
                    "opened_from_summary_screen" -> {
                        showSummary("opened_from_skin_tone_quiz")
                    }

                    "opened_from_skin_tone_quiz" -> {
                        openQuizResult()
                    }
                }
            }

            is PersonalProfileSettingsActivity -> {
                showSummary("opened_from_settings")
            }

            is PreCameraSkinToneActivity -> {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * The cast holds because this is only called from the SkinToneQuizActivity branch.
     */
    private fun openQuizResult() {
        (requireActivity() as SkinToneQuizActivity).replaceFragment(
            SkinToneQuestionFragment.newInstance(
                EyeColorContent(),
                "opened_from_skin_tone_quiz"
            )
        )
    }

    private fun showSummary(openedFrom: String) {
        SkinToneSummaryFragment.newInstance(openedFrom = openedFrom).also {
            // Replaces the activity's container and adds to the back stack, so back returns to
            // this screen.
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.container, it, it.javaClass.simpleName)
                .addToBackStack(SkinToneSummaryFragment::class.java.simpleName)
                .commit()
        }
    }

    private fun updateNavigationVisibility() {
        (requireActivity() is PersonalProfileSettingsActivity).let {
            if (it) {
                binding.iconImage.hide()
            } else {
                binding.iconImage.show()
            }
        }
        // The skip button and logo are shown only in the quiz flow.
        if (openedFrom == "opened_from_skin_tone_quiz") {
            binding.nextButton.show()
            binding.logoImage.show()
        } else {
            binding.nextButton.hide()
            binding.logoImage.hide()
        }
    }

    private fun moveToDefaultPage() {
        // Page 4 is the fifth swatch; it is used when the question has no saved answer.
        binding.pager.setCurrentItem(4, false)
    }

    private fun logScreenOpened() {
        viewModel.trackEvent(
            ScreenCode.STQ03,
            eventName = AnalyticsEventType.SCREEN_OPENED,
            index = 2
        )
    }

    /**
     * Same screen code and index as logGuideTapped; only the button metadata differs.
     */
    private fun logSkipTapped() {
        ButtonMetaData(
            id = ButtonId.SKIN_TONE_SELECTION_SKIP.value,
            name = AnalyticsElement.SKIN_TONE_SELECTION_SKIP.value
        ).let {
            viewModel.trackEvent(
                ScreenCode.STQ03,
                eventName = AnalyticsEventType.BUTTON_CLICKED,
                index = 2,
                metaData = it
            )
        }
    }

    /**
     * Fired before the guide dialog opens, with the guide button's id and name as metadata.
     */
    private fun logGuideTapped() {
        ButtonMetaData(
            id = ButtonId.SKIN_TONE_SELECTION_GUIDE.value,
            name = AnalyticsElement.SKIN_TONE_SELECTION_GUIDE.value
        ).let {
            viewModel.trackEvent(
                ScreenCode.STQ03,
                eventName = AnalyticsEventType.BUTTON_CLICKED,
                index = 2,
                metaData = it
            )
        }
    }
}
