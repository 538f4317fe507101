/*
 * Shows one single-choice appearance question, either eye colour or hair colour depending on the
 * serialized SkinToneRange argument, and sends the chosen answer to SkinToneViewModel. onCreate
 * reads the arguments, onCreateView creates the binding and injects the view model, and
 * onViewCreated wires the views, starts observers and triggers the load. The fragment redraws the
 * radio group from the uiState flow and navigates when the actions flow emits
 * NavigateToNextScreen. The next screen depends on the host activity and the openedFrom string.
 * Every user action and screen open is logged under screen STQ03, with substate 3 for eye colour
 * and 4 for hair colour.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.QuestionnaireBinding
import app.dialogs.ConfirmDialog
import app.events2.hide
import app.events2.replaceFragment
import app.events2.show
import com.draretro.R
import com.draretro.data.model.Answer
import com.draretro.data.model.Question
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.settings.personalprofile.PersonalProfileSettingsActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import questionnaire2.EyeColorContent
import questionnaire2.HairColorContent
import questionnaire2.QuestionCategory
import questionnaire2.SkinToneRange

class SkinToneQuestionFragment : Fragment() {

    companion object {
        /**
         * Argument keys "questionContent" and "opened_from" must match the keys read back in
         * onCreate.
         */
        fun newInstance(questionContent: SkinToneRange, openedFrom: String) =
            SkinToneQuestionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("questionContent", questionContent)
                    putString("opened_from", openedFrom)
                }
            }
    }

    /**
     * Stays null if arguments are missing or hold no SkinToneRange; then every content-based when
     * falls to its else branch, or does nothing, and no question is loaded.
     */
    private var questionContent: SkinToneRange? = null
    private var openedFrom: String? = null

    private lateinit var binding: QuestionnaireBinding
    private lateinit var viewModel: SkinToneViewModel

    private fun bindQuestionContent() {
        // Only eye and hair content fill these views. The explicit cast is needed because a
        // mutable property cannot be smart-cast.
        if (questionContent is EyeColorContent || questionContent is HairColorContent) {
            val appearance = questionContent as SkinToneRange
            binding.apply {
                // maxValue, stepValue and minValue go to getString and defaultValue to
                // setImageResource, so each must hold a resource id.
                descriptionText.text = getString(appearance.maxValue)
                imageView.setImageResource(appearance.defaultValue)

                titleText.text = getString(appearance.stepValue)
                submitButton.text = getString(appearance.minValue)
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            titleText.setOnClickListener(::onSelectClicked)
            submitButton.setOnClickListener(::onNextClicked)
            nextButton.setOnClickListener(::onSkipClicked)
            imageView.setOnClickListener(::onBackClicked)

            // Submit is enabled only while the group reports a selection; restoreSelectedAnswer
            // also enables it directly.
            radioGroup.setOnSelectionChangedListener { selected ->
                submitButton.isEnabled = selected
            }
        }
    }

    private fun onSelectClicked(view: View) {
        showColorInfoDialog()
        trackButtonClick()
    }

    private fun onNextClicked(view: View) {
        // With no selection, or before a question loads, the safe calls give a null id that is
        // still passed on. For example, index 5 with 3 answers gives null. Navigation after
        // submitting comes from the view model's action, not from here.
        val selectedIndex = binding.radioGroup.selectedIndex
        val selectedAnswerId = viewModel.uiState.value.question
            ?.answers
            ?.getOrNull(selectedIndex)
            ?.id
        viewModel.apply {
            selectAnswer(selectedAnswerId)
            submitAnswer()
        }
    }

    private fun onSkipClicked(view: View) {
        // Skipping logs the event and navigates directly, with no answer submitted.
        trackSkipEvent()
        navigateNext()
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun showColorInfoDialog() {
        val dialog = when (questionContent) {
            is EyeColorContent -> SkinToneSelectionDialog.newInstance(QuestionCategory.EYE_COLOR)
            is HairColorContent -> SkinToneSelectionDialog.newInstance(QuestionCategory.HAIR_COLOR)
            else -> null
        }
        dialog?.show(childFragmentManager, dialog.tag)
    }

    private fun showErrorDialog() {
        // uiState can report hasError many times, so a dialog already under ConfirmDialog.TAG in
        // the activity blocks a second one.
        if (requireActivity().supportFragmentManager.findFragmentByTag(ConfirmDialog.TAG) != null) return
        val dialog = ConfirmDialog.newInstance(
            R.string.error_unknown_title,
            R.string.error_default_message,
            R.string.button_ok
        ) { dismissDialog(it) }
        // Not cancelable, so only the OK button, which calls dismissDialog, closes it.
        dialog.isCancelable = false
        dialog.show(requireActivity().supportFragmentManager, ConfirmDialog.TAG)
    }

    private fun dismissDialog(dialog: DialogFragment) {
        dialog.dismiss()
    }

    data class EventData(val buttonId: String, val buttonName: String, val screenSubstate: Int)

    private fun trackButtonClick() {
        /**
         * Eye content maps to substate 3, hair to 4; anything else sends empty ids with -1.
         * trackScreenOpened and trackSkipEvent repeat the same 3/4/-1 mapping.
         */
        val eventData = when (questionContent) {
            is EyeColorContent -> EventData(
                ButtonId.EYE_COLOR_SELECTION_GUIDE.value,
                AnalyticsElement.EYE_COLOR_SELECTION_GUIDE.value,
                3
            )
            is HairColorContent -> EventData(
                ButtonId.HAIR_COLOR_SELECTION_GUIDE.value,
                AnalyticsElement.HAIR_COLOR_SELECTION_GUIDE.value,
                4
            )
            else -> EventData("", "", -1)
        }
        val buttonMetaData = ButtonMetaData(
            id = eventData.buttonId,
            name = eventData.buttonName
        )
        viewModel.trackEvent(
            screenId = ScreenCode.STQ03,
            eventName = AnalyticsEventType.BUTTON_CLICKED,
            index = eventData.screenSubstate,
            metaData = buttonMetaData
        )
    }

    private fun trackScreenOpened() {
        val screenSubstate = when (questionContent) {
            is EyeColorContent -> 3
            is HairColorContent -> 4
            else -> -1
        }
        viewModel.trackEvent(
            screenId = ScreenCode.STQ03,
            eventName = AnalyticsEventType.SCREEN_OPENED,
            index = screenSubstate
        )
    }


    private fun trackSkipEvent() {
        val screenSubstate = when (questionContent) {
            is EyeColorContent -> 3
            is HairColorContent -> 4
            else -> -1
        }
        // The skip ids are the same for both questions; only the substate index tells them apart.
        val buttonMetaData = ButtonMetaData(
            id = ButtonId.SKIN_TONE_SELECTION_SKIP.value,
            name = AnalyticsElement.SKIN_TONE_SELECTION_SKIP.value
        )
        viewModel.trackEvent(
            screenId = ScreenCode.STQ03,
            eventName = AnalyticsEventType.BUTTON_CLICKED,
            index = screenSubstate,
            metaData = buttonMetaData
        )
    }

    /**
     * Lifecycle-aware coroutine launch tied to the fragment's view lifecycle.
     */
    private fun observeViewLifecycle() {
        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and restarts
        // them on return, so the binding is only touched while the view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeUiState() }
                launch { observeEvents() }
            }
        }
    }

    private suspend fun observeUiState() {
        // Branch order sets priority: loading over error over question. A null question with no
        // loading or error changes nothing.
        viewModel.uiState.collectLatest { state ->
            when {
                state.isLoading -> binding.progressOverlay.show()
                state.hasError -> {
                    binding.progressOverlay.hide()
                    showErrorDialog()
                }
                else -> state.question?.let { question ->
                    binding.progressOverlay.hide()
                    // Options follow the order of the answers list, so a radio index maps straight
                    // to the answers index used in onNextClicked.
                    val options = question.answers.map { it.text }
                    binding.footerText.text = question.text
                    binding.radioGroup.options = options
                    // Runs after the options are replaced, so the restored index refers to the new
                    // list.
                    restoreSelectedAnswer(question)
                }
            }
        }
    }

    private suspend fun observeEvents() {
        viewModel.actions.collectLatest { event ->
            when (event) {
                SkinToneNavigationEvent.NavigateToNextScreen -> navigateNext()
            }
        }
    }

    private fun selectViewModelAction() {
        // Any other content type triggers no load, and uiState stays at its initial value.
        when (questionContent) {
            is EyeColorContent -> viewModel.loadIrisColorQuestion()
            is HairColorContent -> viewModel.loadHairColorQuestion()
        }
    }

    private fun openNextScreen(fragment: Fragment) {
        val activity = requireActivity()
        // In SkinToneQuizActivity, a question opened from the summary goes to a new summary marked
        // as coming from the quiz. One opened from the quiz replaces itself with the given
        // fragment, and any other openedFrom does nothing. In PersonalProfileSettingsActivity the
        // summary is always shown.
        when (activity) {
            is SkinToneQuizActivity -> {
                if (openedFrom == "opened_from_summary_screen") {
                    showSummaryFragment("opened_from_skin_tone_quiz")
                } else if (openedFrom == "opened_from_skin_tone_quiz") {
                    activity.replaceFragment(fragment)
                }
            }
            is PersonalProfileSettingsActivity -> showSummaryFragment("opened_from_settings")
        }
    }

    private fun navigateNext() {
        when (questionContent) {
            is EyeColorContent -> openNextScreen(
                newInstance(
                    HairColorContent(),
                    "opened_from_skin_tone_quiz"
                )
            )
            is HairColorContent -> openNextScreen(SkinToneSummaryFragment())
            else -> Unit
        }
    }

    private fun showSummaryFragment(openedFrom: String) {
        val summaryFragment = SkinToneSummaryFragment.newInstance(openedFrom)
        // Added to the back stack under the summary class name, so Back returns to this question.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                summaryFragment,
                summaryFragment.javaClass.simpleName
            )
            .addToBackStack(SkinToneSummaryFragment::class.java.simpleName)
            .commit()
    }

    private fun updateNavigationVisibility() {
        when (requireActivity()) {
            is PersonalProfileSettingsActivity -> binding.iconView.hide()
            else -> binding.iconView.show()
        }
        // From the summary, skip and back (imageView) are hidden. A null or unknown openedFrom
        // leaves their visibility as laid out.
        when (openedFrom) {
            "opened_from_summary_screen" -> {
                binding.nextButton.hide()
                binding.imageView.hide()
            }
            "opened_from_skin_tone_quiz" -> {
                binding.nextButton.show()
                binding.imageView.show()
            }
        }
    }

    private fun restoreSelectedAnswer(question: Question) {
        // Reselects a stored answer. If answerId matches no answer, the selection and submit state
        // are left unchanged.
        question.answerId?.let { restoredAnswerId ->
            val restoredIndex = question.answers.indexOfFirst { it.id == restoredAnswerId }
            if (restoredIndex != -1) {
                binding.radioGroup.selectedIndex = restoredIndex
                binding.submitButton.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // as? yields null instead of throwing when the stored value has another type.
            questionContent = it.getSerializable("questionContent") as? SkinToneRange
            openedFrom = it.getString("opened_from")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire, container, false)
        // The view model is scoped to this fragment, and injection runs again on every view
        // creation, reusing the same view model instance.
        viewModel = ViewModelProvider(this).get(SkinToneViewModel::class.java)
        DrareTroApp.getInstance().appComponent
            .injectSkinToneScreen(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every step here uses the binding and view model created in onCreateView, so these calls
        // cannot move earlier in the lifecycle.
        updateNavigationVisibility()
        observeViewLifecycle()
        bindQuestionContent()
        selectViewModelAction()
        setupListeners()
        trackScreenOpened()
    }
}
