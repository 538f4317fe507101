/*
 * Shows a full-width onboarding dialog with no title bar, whose text comes from a string resource
 * id chosen by the caller and is drawn with styled and clickable spans. newInstance stores the id
 * in the arguments bundle. onCreateView reads the id back and hands it to showDescription, which
 * builds the spannable text with fonts from the injected TypefaceProvider. Opening the dialog sets
 * the analytics screen to ONB14 and sends a SCREEN_OPENED tracking event. The bound click listener
 * dismisses the dialog.
 */
package app.onboarding3

import analytics.AnalyticsTracker
import analytics.ScreenCode
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import app.appconfig.ZendeskHelper
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.binding2.ClickableButtonBinding2
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import richtext.SpanStyle as StyledSpan
import richtext.StyledText
import richtext.TypefaceProvider

class DescriptionDialogFragment : DialogFragment() {

    private lateinit var binding: ClickableButtonBinding2
    @Inject lateinit var fontService: TypefaceProvider
    @Inject lateinit var analyticsApi: AnalyticsTracker
    @Inject lateinit var trackEvent: TrackEventRepository
    @Inject lateinit var zendeskUtils: ZendeskHelper

    /**
     * StyledText.buildSpannable gets styleMap and bodySpan as its default style. The map has two
     * named styles, "bold" and "url", both at size 17 like the body. Only "url" carries a
     * ClickableSpan.
     */
    private fun showDescription(description: Int) {
        val bodySpan = StyledSpan(fontService.regular, 17, ContextCompat.getColor(requireContext(), R.color.white), 0, false)
        val styleMap = hashMapOf(
            "bold" to StyledSpan(fontService.bold, 17, ContextCompat.getColor(requireContext(), R.color.white), 0, false),
            "url" to StyledSpan(fontService.regular, 17, ContextCompat.getColor(requireContext(), R.color.colorSecondary), 0, false, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The category id is read when the user taps, not when the span is built, so
                    // it uses whatever latestCategoryId holds at that moment.
                    zendeskUtils.showCategory(requireContext(), zendeskUtils.latestCategoryId)
                }
            })
        )

        binding.titleText.text = StyledText(getString(description))
            .buildSpannable(styleMap, bodySpan)
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan, so
        // the url section would not react.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the analytics calls below, which read the injected lateinit fields.
        DrareTroApp.getInstance().appComponent.injectPhotoStore(this)
        analyticsApi.setScreen(ScreenCode.ONB14)
        trackScreen(ScreenCode.ONB14.screenIdentifier, "SCREEN_OPENED", -1)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_onboarding_details_3, container, false)
        // binding is assigned before showDescription runs, since that method writes to
        // binding.titleText. If arguments is null, showDescription is skipped and the text stays
        // as the layout sets it.
        binding.setClickListener(View.OnClickListener { dismissAllowingStateLoss() })

        // show the description passed in the arguments
        arguments?.getInt("extra_description")?.let { showDescription(it) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun trackScreen(screenId: String, eventName: String, screenSubstate : Int) {
        trackEvent.sendEvent(TrackEventRequestModel(screenId, eventName, screenSubstate), DescriptionTrackCallback())
    }

    companion object {
        /**
         * The id goes into the arguments bundle under "extra_description" because the framework
         * restores arguments when it recreates the fragment, and onCreateView reads the same key.
         */
        fun newInstance(@StringRes description: Int) = DescriptionDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_description", description)
            }
        }
    }

    /**
     * Same shape as the tracking callback in the close dialog. The cast in onSuccess throws if the
     * result is not a TrackEventRepository.Success.
     */
    class DescriptionTrackCallback : UseCaseCallback<UseCase.ApiSuccess> {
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
