/*
 * A bottom sheet asks the user to set a reminder before an analysis upload, and the upload is
 * submitted either way. newInstance writes the folder id, image and zip paths, camera mode and
 * optional x/y/z values into the arguments. submitFromArguments reads them back and passes them to
 * AnalysisUploadViewModel. The set-reminder button opens ReminderViewActivity and submits only
 * when that returns OK, while skip submits at once. The view model's result, profile-incomplete
 * and error streams dismiss the host's progress indicator, then open CheckSpotActivity on the
 * question or health-profile screen, or show a toast.
 */
package com.draretro.ui.domains.assessment.flow.review.us

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analysis.AnalysisUploadViewModel
import app.binding2.OptionsGridBinding
import app.dialogs.ChoiceCallback
import app.eventbus.AppEventBus
import app.events.AssessmentCompletedEvent
import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.assessment.flow.healthProfile.HealthProfileFragment
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment
import com.draretro.ui.domains.check.CheckSpotActivity
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity
import richtext.SpanStyle
import richtext.StyledText
import java.io.Serializable

class PreReminderFragment : BottomSheetDialogFragment() {

    /**
     * Created and injected in onCreateView, then used for fonts, analytics logging and the
     * submission itself.
     */
    private lateinit var viewModel: AnalysisUploadViewModel
    /**
     * Assigned only in onAttach when the host context is a ChoiceCallback; otherwise any progress
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var progressDialogManager: ChoiceCallback

    /**
     * Non-null only between onCreateView and onDestroyView; toBinding throws if read outside that
     * window.
     */
    private var binding: OptionsGridBinding? = null

    private val toBinding: OptionsGridBinding
        get() = binding!!

    private fun setupBottomSheet() {
        // The listener runs when the dialog is shown, so the sheet opens fully expanded rather
        // than at its peek height; a null dialog skips this.
        dialog?.setOnShowListener { dialogInterface -> expandBottomSheet(dialogInterface) }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // design_bottom_sheet is the Material container inside BottomSheetDialog; the cast and !!
        // throw if the dialog is of another type or lacks that view.
        val modalBottomSheet =
            (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from(modalBottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupClickListeners() {
        val currentBinding = toBinding
        // secondButton sets a reminder and firstButton skips, so swapping them in the layout swaps
        // the behaviours.
        currentBinding.secondButton.setOnClickListener { onSetReminderClicked(it) }
        currentBinding.firstButton.setOnClickListener { onSkipReminderClicked(it) }
    }

    private fun onSetReminderClicked(view: View?) {
        trackButtonClick(
            ButtonId.ASSESSMENT_PRE_REMINDER_SET_REMINDER.value,
            AnalyticsElement.ASSESSMENT_PRE_REMINDER_SET_REMINDER.value
        )
        val reminderIntent =
            Intent(requireContext(), ReminderViewActivity::class.java).apply {
                putExtra("opened_from", "AssessmentFlow")
            }
        // Request code 111 must match the check in onActivityResult, or the returned result never
        // triggers a submit.
        startActivityForResult(reminderIntent, 111)
    }

    private fun onSkipReminderClicked(view: View?) {
        trackButtonClick(
            ButtonId.ASSESSMENT_PRE_REMINDER_SKIP_REMINDER.value,
            AnalyticsElement.ASSESSMENT_PRE_REMINDER_SKIP_REMINDER.value
        )
        submitFromArguments()
    }

    private fun submitFromArguments() {
        // The progress shown here is dismissed only by the result, profile-incomplete or error
        // observers.
        progressDialogManager.showProgress()
        val imagePath = arguments?.getString("folder_image_path").orEmpty()
        val zipPath = arguments?.getString("folder_zip_path").orEmpty()
        // If arguments exist but a key is missing, Bundle getters return their defaults: false
        // here and 0 for folder_id, so -1 appears only when arguments are null.
        val cameraMode = arguments?.getBoolean("camera_mode") ?: false
        val folderId = arguments?.getInt("folder_id") ?: -1
        // newInstance stores the coordinates only when x, y and z are all non-null. Without them
        // these reads fall back to the -2 marker.
        val coordinateX = arguments?.takeIf { it.containsKey("folder_x") }?.getDouble("folder_x") ?: -2.0
        val coordinateY = arguments?.takeIf { it.containsKey("folder_y") }?.getDouble("folder_y") ?: -2.0
        // Read with getInt to match putInt in newInstance. For example, newInstance with x=1.5,
        // y=2.0, z=null stores none of the three values, so this call receives -2.0, -2.0 and -2.
        val coordinateZ = arguments?.takeIf { it.containsKey("folder_z") }?.getInt("folder_z") ?: -2
        viewModel.submitAnalysis(
            imagePath,
            zipPath,
            cameraMode,
            folderId,
            coordinateX,
            coordinateY,
            coordinateZ
        )
    }

    private fun applyBoldStyling() {
        val currentBinding = toBinding
        val textSize =
            (currentBinding.firstText.textSize.toInt() / resources.displayMetrics.scaledDensity).toInt()
        // One shared bold style uses firstText's colour for all three texts, while each text's
        // regular style keeps its own current colour.
        val styleMap = HashMap<String, SpanStyle>()
        val boldTypeface = viewModel.fontService.bold
        styleMap["bold"] = SpanStyle(
            boldTypeface,
            textSize,
            currentBinding.firstText.currentTextColor,
            Color.TRANSPARENT,
            false
        )
        currentBinding.firstText.apply {
            text = StyledText(getText().toString()).buildSpannable(
                styleMap,
                SpanStyle(
                    viewModel.fontService.regular,
                    textSize,
                    currentBinding.firstText.currentTextColor,
                    Color.TRANSPARENT,
                    false
                )
            )
        }
        currentBinding.secondText.apply {
            text = StyledText(getText().toString()).buildSpannable(
                styleMap,
                SpanStyle(
                    viewModel.fontService.regular,
                    textSize,
                    currentBinding.secondText.currentTextColor,
                    Color.TRANSPARENT,
                    false
                )
            )
        }
        currentBinding.thirdText.apply {
            text = StyledText(getText().toString()).buildSpannable(
                styleMap,
                SpanStyle(
                    viewModel.fontService.regular,
                    textSize,
                    currentBinding.thirdText.currentTextColor,
                    Color.TRANSPARENT,
                    false
                )
            )
        }
    }

    private fun observeViewModel() {
        // Only a non-null content is acted on; its Pair carries the folder id first and the
        // analysis id second.
        viewModel.resultLiveData.observe(this) { event ->
            event.content?.let {
                progressDialogManager.dismissProgress()
                openCheckSpotWithAssessment(it)
            }
        }

        // An incomplete health profile routes the user to HealthProfileFragment instead of the
        // question flow.
        viewModel.profileIncompleteLiveData.observe(this) {
            progressDialogManager.dismissProgress()
            // Open HealthProfileFragment in CheckSpotActivity
            openCheckSpotActivity()
        }

        // Progress is dismissed for every emission, but the toast appears only when the event
        // carries content.
        viewModel.errorLiveData.observe(this) { event ->
            progressDialogManager.dismissProgress()
            event.content?.let {
                Toast.makeText(
                    requireContext(), R.string.something_went_wrong,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun trackButtonClick(buttonIdentifier: String, buttonName: String?) {
        // Only the id and name are set; the remaining two metadata fields stay null.
        val buttonMetaData =
            ButtonMetaData(buttonIdentifier, buttonName, null, null)
        viewModel.logEvent(
            ScreenCode.SKC11,
            AnalyticsEventType.BUTTON_CLICKED,
            -1,
            buttonMetaData
        )
    }

    private fun trackScreenOpened() {
        viewModel.logEvent(ScreenCode.SKC11, AnalyticsEventType.SCREEN_OPENED, -1, null)
    }

    private fun openCheckSpotActivity() {
        val intent =
            Intent(activity, CheckSpotActivity::class.java).apply {
                putExtra("kManual", true)
                // The ids come from the view model here, not from the fragment arguments.
                putExtra("folder_id", viewModel.imageIndex)
                putExtra("AnalysisId", viewModel.analysisId)
                putExtra("extra_fragment_name", HealthProfileFragment::class.java.simpleName)
                // The coordinates are added only when focusCoefficient, noisePercentage and
                // captureTimeMs are all non-null, matching the all-or-nothing rule in newInstance.
                viewModel.focusCoefficient?.takeIf { viewModel.noisePercentage != null && viewModel.captureTimeMs != null }?.let {
                    putExtra("coordinate_x", viewModel.focusCoefficient)
                    putExtra("coordinate_y", viewModel.noisePercentage)
                    putExtra("coordinate_z", viewModel.captureTimeMs)
                }
            }
        startActivity(intent)
    }

    private fun openCheckSpotWithAssessment(data: Pair<*, *>) {
        // Send AssessmentCompletedEvent on the bus
        AppEventBus.bus.post(AssessmentCompletedEvent())
        val checkSpotDialogIntent =
            Intent(activity, CheckSpotActivity::class.java).apply {
                putExtra("kManual", true)
                // The casts throw ClassCastException if either Pair element is not Serializable;
                // null values pass through.
                putExtra("folder_id", data.first as Serializable?)
                putExtra("AnalysisId", data.second as Serializable?)
                putExtra("extra_fragment_name", AssessmentQuestionFragment::class.java.simpleName)
                // Unlike openCheckSpotActivity, the view model's own hasCameraParameters decides
                // whether the coordinate extras are added.
                if (viewModel.hasCameraParameters()) {
                    putExtra("coordinate_x", viewModel.focusCoefficient)
                    putExtra("coordinate_y", viewModel.noisePercentage)
                    putExtra("coordinate_z", viewModel.captureTimeMs)
                }
            }

        startActivity(checkSpotDialogIntent)
    }

    private fun setupView() {
        setupBottomSheet()
        applyBoldStyling()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled reminder screen or any other request code leaves the sheet open without
        // submitting.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // Reminder was set, now submit the analysis
            submitFromArguments()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChoiceCallback) {
            // A host that is not a ChoiceCallback leaves progressDialogManager unset.
            progressDialogManager = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.ui_assessment_options_grid, container, false)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes for as long as the fragment does.
        viewModel = ViewModelProvider(this).get(AnalysisUploadViewModel::class.java)

        // Inject dependencies into viewModel
        DrareTroApp.getInstance().appComponent.injectAssessmentCacheStore(viewModel)

        // The observers use the fragment itself as lifecycle owner, so they stay active across
        // view recreation until the fragment is destroyed.
        observeViewModel()
        setupView()
        return toBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held after the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen-open event is logged each time a view is created, not once per fragment.
        trackScreenOpened()
        setupClickListeners()
    }

    companion object {
        /**
         * Builds the argument bundle that submitFromArguments later reads, using the same key
         * strings on both sides.
         */
        fun newInstance(
            folderId: Int,
            imagePath: String,
            zipPath: String?,
            cameraMode: Boolean,
            x: Double?,
            y: Double?,
            z: Int?
        ): PreReminderFragment {
            return PreReminderFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putInt("folder_id", folderId)
                    putString("folder_image_path", imagePath)
                    // A null zipPath is stored as an empty string, so the reader never sees a
                    // missing zip path.
                    putString("folder_zip_path", zipPath.orEmpty())
                    putBoolean("camera_mode", cameraMode)
                    // x, y and z are stored only together; if any of them is null, all three are
                    // omitted and the reader falls back to -2.
                    if (x != null && y != null && z != null) {
                        putDouble("folder_x", x)
                        putDouble("folder_y", y)
                        putInt("folder_z", z)
                    }
                }
            }
        }
    }
}
