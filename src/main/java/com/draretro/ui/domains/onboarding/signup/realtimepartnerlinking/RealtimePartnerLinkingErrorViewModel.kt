/*
 * Builds the styled error message for the partner linking failure screen and turns taps on its
 * link into events. buildMessage needs fontService injected first. It reads the string resource
 * and styles the "url" part with a clickable LinkClickSpan and the rest with a plain style. The
 * result is stored for getMessage. On a tap, LinkClickSpan uses the resource id the message was
 * built from to choose between firstLinkEvent and secondLinkEvent.
 */
package com.draretro.ui.domains.onboarding.signup.realtimepartnerlinking

import android.app.Application
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import richtext.SpanStyle as ClickableSpanStyle
import richtext.TypefaceProvider as FontService
import richtext.StyledText as SpanBuilder
import com.draretro.R
import com.draretro.ui.base.OldBaseViewModel
import app.events2.Event
import javax.inject.Inject
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams

class RealtimePartnerLinkingErrorViewModel(
    app: Application
) : OldBaseViewModel(app) {

    @Inject
    lateinit var fontService: FontService

    val firstLinkEvent = MutableLiveData<Event<Unit>>()
    val secondLinkEvent = MutableLiveData<Event<Unit>>()

    /**
     * Holds the most recently built message; each buildMessage call replaces it.
     */
    private var message: CharSequence = ""

    fun getMessage() = message

    //region Analytics

    override fun dispatchEvent(
        screenId: AnalyticsScreen,
        eventName: EventName,
        number: Int,
        params: EventParams?
    ) {
        trackEvent(screenId, eventName, number, params)
    }

    //endregion

    //region UI

    fun buildMessage(@StringRes msgId: Int) {
        // The "url" style carries a LinkClickSpan made from the same msgId, so a tap can later
        // tell which message it came from. The second style is used for the other text. It differs
        // only in colour and has no click handler.
        message = SpanBuilder(getApplication<Application>().getString(msgId))
            .buildSpannable(hashMapOf(
                "url" to ClickableSpanStyle(
                    fontService.regular,
                    14,
                    ContextCompat.getColor(getApplication(), R.color.color_013850),
                    0,
                    false,
                    LinkClickSpan(msgId, this)
                )
            ),
                ClickableSpanStyle(
                    fontService.regular,
                    14,
                    ContextCompat.getColor(getApplication(), R.color.color_364552),
                    0,
                    false
                )
            )
    }

    /**
     * Holds a reference to the view model, so the span can set its LiveData directly when tapped.
     */
    class LinkClickSpan(
        @StringRes private val linkId: Int,
        private val model: RealtimePartnerLinkingErrorViewModel
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Any other resource id matches neither branch. A message built from a different
            // string still gets a clickable link, but tapping it fires no event.
            when (linkId) {
                R.string.real_time_partner_linking_failure_info_invalid_information_link -> {
                    model.firstLinkEvent.value = Event(Unit)
                }
                R.string.real_time_partner_linking_failure_info_contact_partner_link -> {
                    model.secondLinkEvent.value = Event(Unit)
                }
            }
        }
    }

    //endregion

}
