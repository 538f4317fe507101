/*
 * Runs the last step of a check flow. It reads study identifiers and optional coordinates from its
 * arguments, then asks the activity-scoped CheckFlowViewModel to load the user profile. It answers
 * whichever event the view model emits by calling a method on that view model's
 * updateAnalysisUseCase. navigateToHome starts the sequence after showing the base class's loading
 * state. onCreateView must run before it, because onCreateView sets checkFlowViewModel, makes the
 * injection call and registers every observer that later events reach.
 */
package app.checkflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analysis2.AnalysisPresenter2
import app.analysis2.AssessmentNavigator
import app.onboarding3.BaseOnboardingFragment
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import assessment.AssessmentViewModel

class CheckFlowFragment : BaseOnboardingFragment() {

    private lateinit var checkFlowViewModel: CheckFlowViewModel

    /**
     * Builds a new AnalysisPresenter2 for each event. It pairs a fragment-scoped
     * AssessmentViewModel with the base class's analytics API, and passes null as the activity
     * when none is attached.
     */
    private fun createAnalysisPresenter() = AnalysisPresenter2(activity as BaseActivity?, ViewModelProviders.of(this).get(AssessmentViewModel::class.java), viewModel.analyticsApi)

    private var manual = false

    private var analysisId: Int = 0

    private var folderId: Int = 0

    private var coordinateX: Double? = null

    private var coordinateY: Double? = null

    private var coordinateZ: Int? = null

    private fun createSpotPresenter(): AssessmentNavigator {
        return AssessmentNavigator(activity as BaseActivity?)
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            analysisId = bundle.getInt("AnalysisId", 0)
            // Defaults to -1 when the key is absent, which the view model treats as having no
            // folder. If arguments itself is null, the field keeps its initial 0 instead.
            folderId = bundle.getInt("folder_id", -1)
            manual = bundle.getBoolean("kManual", false)
            // Coordinates are taken only as a complete set. If any key is missing, all three stay
            // null and the finishWithSuccess and navigateToReview observers do nothing.
            if (bundle.containsKey("coordinate_x") && bundle.containsKey("coordinate_y") && bundle.containsKey("coordinate_z")) {
                coordinateX = bundle.getDouble("coordinate_x")
                coordinateY = bundle.getDouble("coordinate_y")
                coordinateZ = bundle.getInt("coordinate_z")
            }
        }
    }

    private fun showErrorMessage() {
        Toast.makeText(requireContext(), R.string.something_went_wrong_error, Toast.LENGTH_SHORT).show()
    }

    private fun observeViewModel() {

        // Each observer acts only when the event's content is non-null. It reads analysisId,
        // folderId and the coordinates at that moment, so it uses the values that readArguments
        // stored.
        checkFlowViewModel.navigateToCapture.observe(viewLifecycleOwner) { event ->
            event.content?.let {
                checkFlowViewModel.updateAnalysisUseCase.startAnalysisUpdate(analysisId, folderId, createAnalysisPresenter())
            }
        }

        checkFlowViewModel.finishWithSuccess.observe(viewLifecycleOwner) { event ->
            event.content?.let {

                // The two events that need coordinates are the ones the view model emits for
                // folderId -1. For example, manual false with folderId -1 reaches this branch.
                if (coordinateX != null && coordinateY != null && coordinateZ != null) {

                    checkFlowViewModel.updateAnalysisUseCase.startStudy(
                        analysisId,
                        coordinateX!!,
                        coordinateY!!,
                        coordinateZ!!,
                        createAnalysisPresenter(),
                        null,
                        true
                    )
                }
            }
        }

        checkFlowViewModel.navigateToResult.observe(viewLifecycleOwner) { event ->
            event.content?.let {
                checkFlowViewModel.updateAnalysisUseCase.startSecondaryRefresh(analysisId, folderId, createSpotPresenter())
            }
        }

        checkFlowViewModel.navigateToReview.observe(viewLifecycleOwner) { event ->
            event.content?.let {
                if (coordinateX != null && coordinateY != null && coordinateZ != null) {
                    checkFlowViewModel.updateAnalysisUseCase.startSecondaryStudyWithCallback(
                        analysisId,
                        coordinateX!!,
                        coordinateY!!,
                        coordinateZ!!,
                        createSpotPresenter(),
                        null,
                        true
                    )
                }
            }
        }

        checkFlowViewModel.showError.observe(viewLifecycleOwner) { event ->
            event.content?.let {
                showErrorMessage()
            }
        }

        // Every profile result, success or error, emits loadingState, so this hides the loading
        // that navigateToHome showed.
        checkFlowViewModel.loadingState.observe(viewLifecycleOwner) { event ->
            event.content?.let {
                viewModel.hideLoading()
            }
        }
    }

    override fun navigateToHome() {
        viewModel.showLoading()
        checkFlowViewModel.loadProfileAndNavigate(manual, folderId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // inflate the view
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // read the values passed in the arguments
        readArguments()

        // create the view model
        checkFlowViewModel = ViewModelProvider(requireActivity())
            .get(CheckFlowViewModel::class.java)

        // get the app component
        val appComponent = DrareTroApp.getInstance().appComponent

        // inject the view model's dependencies
        appComponent.injectAnalyticsTracker(checkFlowViewModel)

        // Registers the view model on this fragment's lifecycle. Its ON_DESTROY handler then
        // cancels the profile fetch when the fragment is destroyed, even though the view model
        // itself is activity-scoped.
        lifecycle.addObserver(checkFlowViewModel)

        // observe view model live data
        observeViewModel()

        return view
    }
}
