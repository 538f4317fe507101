/*
 * Builds the styled, partly clickable description text for the help dialog and carries click
 * results out as one-shot LiveData events. buildDescription turns a string resource into a
 * spannable via StyledText and gives the "url" style a clickable LinkSpan. A click on that span
 * posts dismissEvent or emailEvent, depending on which resource was used, and the observing
 * fragment reacts to it. Tracking calls go straight to logEvent.
 */
package onboarding

import com.draretro.R
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.app.Application
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.base.TrackingAndroidViewModel
import app.events2.Event
import richtext.SpanStyle as StyledSpan
import richtext.StyledText
import richtext.TypefaceProvider

class SpannableTextViewModel(app: Application) : TrackingAndroidViewModel(app) {

    /**
     * Must be assigned before buildDescription runs, since both styles read its regular typeface.
     */
    lateinit var fontService: TypefaceProvider

    var description: CharSequence = ""
        private set

    val dismissEvent = MutableLiveData<Event<Unit>>()

    val emailEvent = MutableLiveData<Event<Unit>>()

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        index: Int,
        buttonMetaData: ButtonMetaData?,
    ) {
        logEvent(screenId, eventName, index, buttonMetaData)
    }

    inner class LinkSpan(private val stringRes: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The choice depends on the resource the whole description was built from, not on the
            // clicked text: line_2 posts dismissEvent, line_3 posts emailEvent, and any other id
            // makes the span do nothing.
            if (stringRes == R.string.dialog_description_line_2) {
                dismissEvent.value = Event(Unit)
            } else if (stringRes == R.string.dialog_description_line_3) {
                emailEvent.value = Event(Unit)
            }
        }
    }

    fun buildDescription(@StringRes stringResId: Int) {
        // Only parts tagged "url" get the blue clickable style; everything else uses the grey
        // default, and both are size 14.
        val styles: HashMap<String, StyledSpan> = HashMap()
        styles["url"] =
            StyledSpan(
                fontService.regular,
                14,
                ContextCompat.getColor(getApplication<Application>(), R.color.dodger_blue),
                0,
                false,
                LinkSpan(stringResId),
            )
        val defaultStyle =
            StyledSpan(
                fontService.regular,
                14,
                ContextCompat.getColor(getApplication<Application>(), R.color.grey),
                0,
                false,
            )
        description =
            StyledText(getApplication<Application>().getString(stringResId)).buildSpannable(
                styles,
                defaultStyle,
            )
    }
}
