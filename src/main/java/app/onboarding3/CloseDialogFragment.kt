/*
 * Shows a full-width onboarding dialog with no title bar and reports that it was opened. onCreate
 * injects the analytics and tracking fields from the app component, sets the analytics screen to
 * ONB13 and sends a SCREEN_OPENED event with substate -1 through the tracking repository.
 * onCreateView inflates the layout with data binding and gives it a single click listener that
 * dismisses the dialog. onResume then sizes the window.
 */
package app.onboarding3

import analytics.AnalyticsTracker
import analytics.ScreenCode
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.binding2.ActionButtonBinding2
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import javax.inject.Inject

class CloseDialogFragment : DialogFragment() {

    private lateinit var binding: ActionButtonBinding2
    @Inject lateinit var analyticsApi: AnalyticsTracker
    @Inject lateinit var trackEvent: TrackEventRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next two lines, because they read the lateinit fields;
        // reading them first would throw UninitializedPropertyAccessException.
        DrareTroApp.getInstance().appComponent.injectCloseDialog(this)
        analyticsApi.setScreen(ScreenCode.ONB13)
        trackScreen(ScreenCode.ONB13.screenIdentifier, "SCREEN_OPENED", -1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // requestFeature only works before the dialog gets its content, so it runs on the
            // freshly created dialog, before onCreateView supplies the view.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_onboarding_close_3, container, false)
        // dismissAllowingStateLoss lets a tap close the dialog even after the host has saved its
        // state, when a plain dismiss would throw.
        binding.setClickListener(View.OnClickListener { dismissAllowingStateLoss() })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume, once the dialog window exists: the width fills the screen and
        // the height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun trackScreen(screenId: String, eventName: String, screenSubstate : Int) {
        trackEvent.sendEvent(TrackEventRequestModel(screenId, eventName, screenSubstate), CloseTrackCallback())
    }

    companion object {
        fun newInstance() = CloseDialogFragment()
    }

    /**
     * onSuccess casts to TrackEventRepository.Success, so any other ApiSuccess subtype passed to
     * it would throw ClassCastException.
     */
    class CloseTrackCallback : UseCaseCallback<UseCase.ApiSuccess> {
        override fun onSuccess(success: UseCase.ApiSuccess) {
            val success = success as TrackEventRepository.Success
            handleSuccess(success)
        }

        override fun onError(error: ApiError) {
        }

        fun handleSuccess(success: TrackEventRepository.Success) {
        }
    }
}
