/*
 * Runs a partner-link onboarding screen: it checks an entered partner code against a regex from
 * the stored user's partner metadata, sends the name and code through RealtimePartnerLinkUseCase,
 * and turns the reply into Event values on LiveData for the view to observe. While a request runs,
 * progressVisible is true and buttonEnabled is false; both callbacks reset them. canSubmit is
 * worked out from the skin-tone status and a continue flag, and buildSpannableText makes the
 * styled section text with a clickable link. The four lateinit dependencies must be assigned
 * before any method that reads them is called.
 */
package onboarding

import com.draretro.R
import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import app.auth.ApiError
import app.auth.UseCaseCallback
import app.base.TrackingAndroidViewModel
import app.events2.Event
import app.events2.merge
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
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.FeatureFlagType
import featureflags.FeatureFlags as ImageLoader
import app.store.AppStore
import insurance.RealtimePartnerLinkUseCase
import org.json.JSONException
import org.json.JSONObject
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider

class PartnerLinkViewModel(app: Application) : TrackingAndroidViewModel(app),
    LifecycleObserver {

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realtimePartnerLink: RealtimePartnerLinkUseCase
    lateinit var persistenceProviderInterface: PersistenceProviderInterface
    lateinit var fontService: TypefaceProvider
    lateinit var checkFeatureFlag: AppStore

    val submitting = MutableLiveData(false)
    val inputError = MutableLiveData<String>()
    val navigation = MediatorLiveData<Any>()
    val accentRes = MutableLiveData(R.color.blue)

    val bannerVisible = MutableLiveData(false)
    val validationMessage = MutableLiveData<String>()
    val refreshEvent = MediatorLiveData<Any>()
    val colorRes = MutableLiveData(R.color.blue)

    // Colour state lists, resolved on first use.
    val primaryColorList: ColorStateList? by lazy {
        ContextCompat.getColorStateList(app, R.color.skTextButtonPrimary)
    }
    val secondaryColorList: ColorStateList? by lazy {
        ContextCompat.getColorStateList(app, R.color.skTextButtonSecondary)
    }
    // -------------------------------------------------------------------------
    // Skin-tone status — drives canSubmit
    // -------------------------------------------------------------------------
    private val skinToneKnown = MutableLiveData(ImageLoader.isSkinToneKnown())

    /** Set through [setCanContinue]; stays false while the subscription is expired. */
    private val canContinue = MutableLiveData(false)

    /**
     * Submit is enabled once the skin tone is known or continuing is allowed.
     */
    val canSubmit: LiveData<Boolean> = skinToneKnown.merge(canContinue).map {
        combineFlags(
            it.first as Boolean? ?: false, it.second as Boolean? ?: false
        )
    }

    /**
     * Empty string when the user, its partner metadata or the message is null.
     */
    val validationDefaultErrorMessage: String
        get() = persistenceProviderInterface.user?.businessPartnerMetadata?.getValidationDefaultErrorMessage()
            ?: ""

    val userBirthdate: String?
        get() = persistenceProviderInterface.user.birthdate

    private fun combineFlags(f1: Boolean, f2: Boolean): Boolean {
        return f2 || f1
    }

    val successEvent = MutableLiveData<Event<Any>>()
    val notCoveredEvent = MutableLiveData<Event<Any>>()
    val whereToFindEvent = MutableLiveData<Event<Any>>()
    val whyNeedThisEvent = MutableLiveData<Event<Any>>()
    val errorEvent = MutableLiveData<Event<Int>>()
    val continueEvent = MutableLiveData<Event<Any>>()
    val linkClickEvent = MutableLiveData<Event<Any>>()
    val validationErrorEvent = MutableLiveData<Event<Int?>>()
    val networkErrorEvent = MutableLiveData<Event<Any>>()
    val genericErrorEvent = MutableLiveData<Event<Any>>()

    val codeInput = MutableLiveData<String>()
    val nameInput = MutableLiveData<String>()

    val progressVisible = MutableLiveData(false)
    val buttonEnabled = MutableLiveData(true)


    /**
     * Always paired with hideProgress, so the spinner and the button never show as both active.
     */
    private fun showProgress() {
        progressVisible.value = true
        buttonEnabled.value = false
    }

    private fun hideProgress() {
        progressVisible.value = false
        buttonEnabled.value = true
    }

    /**
     * Every click tracked here is reported under ScreenCode.ONB11 with rating -1 and only the id
     * and name filled in.
     */
    private fun trackEvent(id: String, name: String) {
        val param = ButtonMetaData(id, name, null, null)
        trackEvent(ScreenCode.ONB11, AnalyticsEventType.BUTTON_CLICKED, -1, param)
    }

    /**
     * A blank or missing regex counts as invalid. Regex.matches needs the whole input to match, so
     * a pattern such as \d{5} accepts 12345 but not 123456.
     */
    private fun isPartnerIdValid(): Boolean {
        val regexPattern = persistenceProviderInterface.user?.businessPartnerMetadata?.getValidationRegex()

        return when {
            regexPattern.isNullOrBlank() -> false
            codeInput.value == null -> false
            else -> Regex(regexPattern!!).matches(codeInput.value!!)
        }
    }

    private fun submitPartnerLink() {

        // With either field blank, no request is sent; the user gets the where-to-find prompt and
        // click tracking instead.
        if (codeInput.value.isNullOrBlank() || nameInput.value.isNullOrBlank()) {
            showWhereToFind()
            return
        }

        showProgress()

        realtimePartnerLink.requestPartnerLink(
            RealtimePartnerLinkUseCase.RealtimePartnerLinkRequestModel(
                nameInput.value ?: "", codeInput.value ?: ""
            ),
            object :
                UseCaseCallback<RealtimePartnerLinkUseCase.RealtimePartnerLinkSuccess> {
                // On any API error, three events fire: a validation event with the invalid-format
                // string, a generic error event, and an error event whose string resource comes
                // from resolveErrorMessage.
                override fun onError(error: ApiError) {
                    validationErrorEvent.value =
                        Event(R.string.dialog_eligibility_invalid_format_body)

                    genericErrorEvent.value = Event(Unit)

                    errorEvent.value = Event(resolveErrorMessage(error))

                    hideProgress()
                }

                override fun onSuccess(response: RealtimePartnerLinkUseCase.RealtimePartnerLinkSuccess) {
                    // Result strings other than these two fire no event, but progress is still
                    // hidden below.
                    when (response.partnerLinkResult.result) {

                        "SUCCESS" ->
                            successEvent.value = Event(Unit)

                        "SUCCESS_NOT_COVERED" ->
                            notCoveredEvent.value = Event(Unit)
                    }

                    hideProgress()
                }
            })
    }

    /**
     * Reads a JSON body from the throwable's message and maps its "code" to a string resource. A
     * missing message becomes an empty string, which JSONObject rejects. That, or a missing "code"
     * key, throws JSONException and leads to the general message.
     */
    private fun resolveErrorMessage(error: ApiError): Int {

        try {
            val json = JSONObject(error.throwable?.message ?: "")

            return when (json.getString("code")) {

                "ERR_PLS_NO_VALID_INSURANCE" ->
                    R.string.error_insurance_dental_covered

                "ERR_PLS_GENERIC" ->
                    R.string.general_error_message

                "ERR_PLS_NO_RESULTS_FOUND",
                "ERR_PLS_INVALID_SEARCH_CRITERIA" ->
                    R.string.error_insurance_no_results

                else ->
                    R.string.general_error_message
            }
        } catch (e: JSONException) {
            return R.string.general_error_message
        }
    }

    fun setCanContinue(allowed: Boolean) {
        // Allowed true with an expired subscription still stores false, so canSubmit then rests on
        // skinToneKnown alone.
        canContinue.value =
            allowed && !persistenceProviderInterface.user.isSubscriptionExpired
    }

    /**
     * Sends tracked clicks straight to logEvent with their arguments unchanged.
     */
    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        rating: Int,
        MetaData: ButtonMetaData?
    ) {
        logEvent(screenId, eventName, rating, MetaData)
    }

    fun buildSpannableText(): CharSequence {
        // Text marked with the "url" key gets the secondary colour and a ClickableSpan whose click
        // fires linkClickEvent; all other text uses baseSpanStyle.
        val styles = HashMap<String, SpanStyle>().apply {
            put(
                "url", SpanStyle(
                    fontService.regular,
                    14,
                    ContextCompat.getColor(getApplication(), R.color.SKSecondary),
                    0,
                    false,
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            linkClickEvent.value = Event(Unit)
                        }
                    })
            )
        }
        val baseSpanStyle = SpanStyle(
            fontService.regular,
            14,
            ContextCompat.getColor(getApplication(), R.color.SKPrimary),
            0,
            false
        )
        // Falls back to the default message when no skin tone text is available.
        val skinToneText = ImageLoader.getSkinToneText()
            ?.ifBlank { null }
            ?: getApplication<Application>().getString(R.string.skin_tone_section_message)

        return StyledText(skinToneText).buildSpannable(
            styles, baseSpanStyle
        )
    }

    fun isSkinToneQuestionnaireEnabled(): Boolean {
        // Queries the flag store on each call rather than caching the answer.
        return checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)
    }

    fun onWhyNeedThisClicked() {
        trackEvent(
            ButtonId.REALTIME_PARTNER_LINK_WHY_NEED_THIS.value,
            AnalyticsElement.REALTIME_PARTNER_LINK_WHY_NEED_THIS.value
        )
        whyNeedThisEvent.value = Event(Unit)
    }

    fun refreshSkinToneStatus() {
        // Updating this LiveData re-runs the canSubmit mapping with the fresh value.
        skinToneKnown.value = ImageLoader.isSkinToneKnown()
    }

    fun retryLink() {
        // Only calls cancel on the use case; this method sends no new request.
        realtimePartnerLink.cancel()
    }

    fun showWhereToFind() {
        trackEvent(
            ButtonId.REALTIME_PARTNER_LINK_WHERE_TO_FIND.value,
            AnalyticsElement.REALTIME_PARTNER_LINK_WHERE_TO_FIND.value
        )
        whereToFindEvent.value = Event(Unit)
    }

    fun onContinue() {
        continueEvent.value = Event(Unit)
    }

    fun onSubmit() {
        when {
            // Event(null) marks a local format failure, unlike the API error path, which carries a
            // string resource.
            !isPartnerIdValid() -> validationErrorEvent.value = Event(null)
            else -> submitPartnerLink()
        }
    }

    companion object
}
