/*
 * Drives the onboarding screen where a user links an insurance partner policy, exposing LiveData
 * fields the view binds to and one-shot Event wrappers for navigation and dialogs. A submit tap is
 * checked against the stored user's business-partner regex, then checked for blank fields, then
 * sent to the injected link use case. The use case's callback turns the response or error into
 * success, not-covered or error events and always ends the spinner state. A separate combined
 * state merges the app-config partner-linking flag with subscription validity. Button taps are
 * reported to analytics through trackButton, dispatchEvent and trackEvent.
 */
package com.draretro.ui.domains.onboarding.signup.realtimepartnerlinking

import richtext.SpanStyle as ClickableSpanStyle
import richtext.TypefaceProvider as FontService
import richtext.StyledText as SpanBuilder
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import analytics.ButtonId as AnalyticsButton
import analytics.AnalyticsElement as AnalyticsLabel
import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import android.app.Application
import android.content.res.ColorStateList
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.draretro.R
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.FeatureFlagType
import com.draretro.ui.base.OldBaseViewModel
import app.events2.Event
import app.events2.MergedLiveData as LiveDataCombiner
import app.store.AppStore as FeatureFlagChecker
import insurance.RealtimePartnerLinkUseCase as RealtimePartnerLink
import org.json.JSONException
import org.json.JSONObject
import app.appconfig.AppConfigAccessor as AppSettings
import javax.inject.Inject

class RealtimePartnerLinkingViewModel(
    app: Application
) : OldBaseViewModel(app), LifecycleObserver {

    companion object {
        /**
         * Matched against the "code" field parsed by errorMessageRes; the no-results and
         * invalid-criteria codes map to the same message.
         */
        private const val CODE_NO_RESULTS_FOUND = "ERR_PLS_NO_RESULTS_FOUND"
        private const val CODE_INVALID_SEARCH_CRITERIA = "ERR_PLS_INVALID_SEARCH_CRITERIA"
        private const val CODE_NO_VALID_INSURANCE = "ERR_PLS_NO_VALID_INSURANCE"

        /**
         * Key in the style map given to spanWith; text marked with this content type gets the
         * clickable link style.
         */
        private const val CONTENT_TYPE_URL = "url"
    }

    /**
     * These lateinit fields must be injected before any method that reads them runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var realtimePartnerLink: RealtimePartnerLink
    @Inject lateinit var persistenceProviderInterface: PersistenceProviderInterface
    @Inject lateinit var fontService: FontService
    @Inject lateinit var checkFeatureFlag: FeatureFlagChecker

    val loading = MutableLiveData(false)
    val cancelEvent = MutableLiveData<Event<Unit>>()
    val navigationEvent = MediatorLiveData<Event<Unit>>()
    val titleRes = MutableLiveData(R.color.white)
    val submitEnabled = MutableLiveData(false)
    val helpClick = MutableLiveData<Event<Unit>>()
    val finishEvent = MediatorLiveData<Event<Unit>>()
    val subtitleColor = MutableLiveData(R.color.white)
    /**
     * Resolved once on first access and cached; ContextCompat can return null, hence the nullable
     * type.
     */
    val primaryTint: ColorStateList? by lazy {
        ContextCompat.getColorStateList(
            app,
            R.color.medium_pink
        )
    }
    val secondaryTint: ColorStateList? by lazy {
        ContextCompat.getColorStateList(
            app,
            R.color.dark_pink
        )
    }

    /**
     * Holds the config value read at construction; it changes only when refreshPartnerLinking is
     * called.
     */
    private val partnerLinkingEnabled = MutableLiveData( AppSettings.isPartnerLinkingEnabled())
    private val canLink = MutableLiveData(false)
    /**
     * Emits true when either source is true; a source that has no value yet counts as false. For
     * example, config disabled but subscription valid gives true.
     */
    val combinedState = LiveDataCombiner.combine(
        partnerLinkingEnabled,
        canLink
    ).map {
        either(
            it.first ?: false,
            it.second ?: false
        )
    }

    val successEvent = MutableLiveData<Event<Unit>>()
    val notCoveredEvent = MutableLiveData<Event<Unit>>()
    val whereToFindEvent = MutableLiveData<Event<Unit>>()
    val whyNeedThisEvent = MutableLiveData<Event<Unit>>()
    val errorMessageEvent = MutableLiveData<Event<Int>>()
    val dismissEvent = MutableLiveData<Event<Unit>>()
    val linkClickEvent = MutableLiveData<Event<Unit>>()
    val invalidInputEvent = MutableLiveData<Event<Int?>>()
    val retryEvent = MutableLiveData<Event<Unit>>()
    val genericErrorEvent = MutableLiveData<Event<Unit>>()
    val policyNumber = MutableLiveData<String>()
    val partnerCode = MutableLiveData<String>()
    val spinnerVisible = MutableLiveData(false)
    val inputEnabled = MutableLiveData(true)

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, value: Int, params: EventParams?) {
        trackEvent(screenId, eventName, value, params)
    }

    /**
     * canLink becomes true only when the caller passes true and the stored user's subscription is
     * not expired.
     */
    fun setSubscriptionValid(isValid: Boolean) {
        canLink.value = isValid && !persistenceProviderInterface.getUser().isSubscriptionExpired
    }

    /**
     * Partner names that are null or blank fall back to a string resource. Segments styled as url
     * get a clickable span that posts linkClickEvent, and all other text uses the non-clickable
     * red default style, both with size 14.
     */
    fun createLinkText(): CharSequence {
        val contentStyles = HashMap<String, ClickableSpanStyle>()
        contentStyles[CONTENT_TYPE_URL] = ClickableSpanStyle(
            fontService.getTypeface(),
            14,
            ContextCompat.getColor(getApplication(), R.color.dark_aqua),
            0,
            false,
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClickEvent.value = Event(Unit)
                }
            }
        )
        val defaultStyle = ClickableSpanStyle(
            fontService.getTypeface(),
            14,
            ContextCompat.getColor(getApplication(), R.color.red),
            0,
            false
        )
        val partnerName = AppSettings.getPartnerName()?.takeIf { !it.isBlank() }
            ?: getApplication<Application>().getString(R.string.realtime_partner_link_subtitle_fallback_partner)
        return SpanBuilder(partnerName).spanWith(contentStyles, defaultStyle)
    }

    /**
     * Returns an empty string when the user, its partner metadata or the message is missing.
     */
    fun validationErrorMessage(): String =
        persistenceProviderInterface.getUser()?.businessPartnerMetadata?.validationDefaultErrorMessage ?: ""

    fun birthdate(): String? = persistenceProviderInterface.getUser().birthdate

    fun isSkinToneQuestionnaireEnabled(): Boolean =
        checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)

    fun onWhyNeedThisClick() {
        trackButton(AnalyticsButton.REALTIME_PARTNER_LINK_WHY_NEED_THIS.value(), AnalyticsLabel.REALTIME_PARTNER_LINK_WHY_NEED_THIS.value())
        whyNeedThisEvent.value = Event(Unit)
    }

    fun refreshPartnerLinking() {
        partnerLinkingEnabled.value = AppSettings.isPartnerLinkingEnabled()
    }

    fun retry() {
        // Only resets the use case; it does not submit the request again.
        realtimePartnerLink.reset()
    }

    fun showWhereToFind() {
        trackButton(AnalyticsButton.REALTIME_PARTNER_LINK_WHERE_TO_FIND.value(), AnalyticsLabel.REALTIME_PARTNER_LINK_WHERE_TO_FIND.value())
        whereToFindEvent.value = Event(Unit)
    }

    fun onDismiss() {
        dismissEvent.value = Event(Unit)
    }

    fun onSubmitClick() {
        // A null payload means the invalid-input event carries no message resource, unlike the one
        // posted from onError.
        if (!isPolicyNumberValid()) {
            invalidInputEvent.value = Event(null)
        } else {
            submit()
        }
    }

    /**
     * For a cause message such as {"code":"ERR_PLS_NO_RESULTS_FOUND"} this returns the no-results
     * string. A missing cause or message, text that is not JSON, or JSON without "code" all end up
     * with the generic error string, through the early return or the JSONException catch.
     */
    private fun errorMessageRes(error: ApiError): Int {
        try {
            // The error message carries a JSON body with a "code" field
            val message = error.cause?.message
                ?: return R.string.realtime_partner_link_submission_generic_error
            val json = JSONObject(message)
            val code = json.getString("code")

            return when (code) {
                CODE_NO_VALID_INSURANCE -> R.string.realtime_partner_validation_error_message_no_valid_insurance
                CODE_NO_RESULTS_FOUND, CODE_INVALID_SEARCH_CRITERIA -> R.string.realtime_partner_validation_error_message_no_results
                else -> R.string.realtime_partner_link_submission_generic_error
            }
        } catch (e: JSONException) {
            return R.string.realtime_partner_link_submission_generic_error
        }
    }

    /**
     * Paired with stopLoading; both the success and error callbacks call stopLoading, so input is
     * re-enabled after every request.
     */
    private fun setLoadingStart() {
        spinnerVisible.value = true
        inputEnabled.value = false
    }

    private fun stopLoading() {
        spinnerVisible.value = false
        inputEnabled.value = true
    }

    /**
     * Every button tap is reported under screen ONB11 with value -1.
     */
    private fun trackButton(button: String, label: String) {
        val params = EventParams(button, label, null, null)
        dispatchEvent(AnalyticsScreen.ONB11, EventName.BUTTON_CLICKED, -1, params)
    }

    private fun either(left: Boolean, right: Boolean): Boolean = left || right

    /**
     * Fails when the regex is missing or blank or the policy number is null. String.matches
     * requires the whole input to match, so with regex \d{8} the input 1234567 fails and 12345678
     * passes.
     */
    private fun isPolicyNumberValid(): Boolean {
        val regex = persistenceProviderInterface
            .getUser()?.businessPartnerMetadata?.validationRegex

        return if (regex != null && !regex.isBlank() && policyNumber.value?.matches(regex.toRegex()) == true) true
        else false
    }

    private fun submit() {
        // A blank field opens the where-to-find help instead of sending a request, and that path
        // also logs the where-to-find analytics tap.
        if (policyNumber.value.isNullOrBlank() || partnerCode.value.isNullOrBlank()) {
            showWhereToFind()
        } else {
            setLoadingStart()
            // The "" fallbacks satisfy the non-null request arguments; the check above has already
            // ruled out blank values.
            realtimePartnerLink.link(
                RealtimePartnerLink.PartnerLinkRequest(
                    partnerCode.value ?: "",
                    policyNumber.value ?: ""
                ),
                object :
                    ApiCallback<RealtimePartnerLink.LinkResponse> {
                    override fun onSuccess(response: RealtimePartnerLink.LinkResponse) {
                        // Any other result string posts no event, but loading still stops.
                        when (response.data.result) {
                            "SUCCESS" -> successEvent.value = Event(Unit)
                            "SUCCESS_NOT_COVERED" -> notCoveredEvent.value =
                                Event(Unit)
                        }
                        stopLoading()
                    }

                    override fun onError(error: ApiError) {
                        // A single error posts three events: an input error with the
                        // mismatched-policy message, a generic error signal, and a message
                        // resolved from the error body.
                        invalidInputEvent.value = Event(R.string.partner_unlinking_mismatched_policy_id_error_code)
                        genericErrorEvent.value = Event(Unit)
                        errorMessageEvent.value = Event(errorMessageRes(error))
                        stopLoading()
                    }
                })
        }
    }
}
