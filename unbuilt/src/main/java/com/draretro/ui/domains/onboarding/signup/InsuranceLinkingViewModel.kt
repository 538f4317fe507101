/*
 * Drives an insurance-linking sign-up screen, exposing its inputs, field colours, loading state
 * and one-shot Event signals as LiveData. Submitting checks the date-of-birth flag, sends a blank
 * policy number down the skip path, builds a Date and calls the injected update use case. That
 * call's callback either emits a success event or turns a JSON error body into a dialog string
 * resource and an analytics label. As a lifecycle observer it tracks a view and refreshes the
 * Leanplum skippable flag on create, and cancels both use cases on destroy.
 */
package com.draretro.ui.domains.onboarding.signup

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import com.leanplum.Leanplum
import com.leanplum.callbacks.VariablesChangedCallback
import com.lorretec.draretro.ac.R
import com.draretro.data.leanplum.LeanplumAssetsVars
import com.draretro.data.leanplum.LeanplumVars
import app.auth.ApiError
import common.core.data.LogoutRequests
import app.auth.UseCaseCallback as ResultCallback
import analytics.AnalyticsTracker as AnalyticsApi
import app.auth2.LogoutUseCase
import insurance.InsuranceLinkUseCase as InsuranceUpdater
import app.imagestore.DateUtils
import richtext.TypefaceProvider as FontService
import richtext.StyledText as SpannableTextBuilder
import richtext.SpanStyle as TextStyle
import app.events2.Event
import app.events2.merge as combineWith
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class InsuranceLinkingViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    /**
     * These lateinit fields must be injected before any submit, logout, lifecycle callback or
     * buildIntroText call, otherwise Kotlin throws UninitializedPropertyAccessException on first
     * use.
     */
    @Inject
    internal lateinit var updateInsurance: InsuranceUpdater

    @Inject
    internal lateinit var logout: LogoutUseCase
    @Inject
    internal lateinit var fontService: FontService

    @Inject
    lateinit var analyticsApi: AnalyticsApi

    /**
     * Resolved once on first access and then reused; typed nullable because
     * ContextCompat.getColorStateList can return null.
     */
    val defaultInputColor: ColorStateList? by lazy {
        ContextCompat.getColorStateList(app, R.color.selector_input_background)
    }

    val errorInputColor: ColorStateList? by lazy {
        ContextCompat.getColorStateList(app, R.color.selector_input_background_error)
    }

    /**
     * Read once at construction and, unlike skippable, not refreshed when Leanplum variables
     * change.
     */
    val partnerLogo: Bitmap? = LeanplumAssetsVars.INSURANCE_PARTNER_LOGO.assetBitmapAndCloseStreamResource

    /**
     * Starts from the Leanplum value at construction; onCreate overwrites it once the forced
     * content update finishes.
     */
    val skippable = MutableLiveData<Boolean>(LeanplumVars.INSURANCE_LINKING_SKIPPABLE.value())
    val skippableOverride = MutableLiveData<Boolean>()

    // An override of true always hides the skip option
    private fun resolveSkippable(ld: Boolean, override: Boolean?) = if (override == true) false else ld

    val continueEvents = MutableLiveData<Event<Unit>>()
    val updateSucceeded = MutableLiveData<Event<Unit>>()
    val logoutCompleted = MutableLiveData<Event<Unit>>()
    val skipEvents = MutableLiveData<Event<Unit>>()
    val errorDialog = MutableLiveData<Event<Int>>()
    val proceedEvents = MutableLiveData<Event<Unit>>()


    val day = MutableLiveData<String>()

    val month = MutableLiveData<String>()

    val year = MutableLiveData<String>()

    val dateOfBirthSet = MutableLiveData<Boolean>()

    val policyNumber = MutableLiveData<String>()

    val dateOfBirthBackground: MediatorLiveData<ColorStateList> = MediatorLiveData<ColorStateList>()
    val policyNumberBackground: MediatorLiveData<ColorStateList> = MediatorLiveData<ColorStateList>()
    val loading = MutableLiveData<Boolean>(false)

    val submitEnabled = MutableLiveData<Boolean>(true)

    /**
     * Recomputed whenever either source changes: skippable true with override null or false shows
     * skip, while an override of true hides it whatever skippable holds.
     */
    val skipVisible: LiveData<Boolean> = Transformations.map(skippable.combineWith(skippableOverride)) {
        resolveSkippable(it.first!!, it.second)
    }

    /**
     * Returns null unless all three fields parse as integers. The fields hold a 1-based month and
     * Calendar expects 0-based, so "3" becomes index 2 (March). The time of day stays the current
     * time from Calendar.getInstance().
     */
    private fun buildDateOfBirth(): Date? {
        val year = year.value?.toIntOrNull()
        val month = month.value?.toIntOrNull()
        val day = day.value?.toIntOrNull()

        if (year == null || month == null || day == null) {
            return null
        }
        val dob = Calendar.getInstance()
        dob.set(year, month - 1, day)
        return dob.time
    }

    /**
     * loading and submitEnabled are always set as opposites, here and in stopLoading, so submit
     * stays disabled while a request runs.
     */
    private fun startLoading() {
        loading.value = true
        submitEnabled.value = false
    }

    private fun stopLoading() {
        loading.value = false
        submitEnabled.value = true
    }

    private fun submitInsurance() {
        // Without a date of birth, no request is made. The date of birth field is marked as an
        // error.
        if (dateOfBirthSet.value != true) {
            dateOfBirthBackground.value = errorInputColor
            return
        }

        // A blank or null policy number is treated as a skip: it emits skipEvents and sends no
        // request.
        if (policyNumber.value.isNullOrBlank()) {
            requestSkip()
            return
        }

        // dateOfBirthSet can be true while a field does not parse; then submit returns quietly,
        // without error colours or loading.
        val dateOfBirth = buildDateOfBirth() ?: return
        startLoading()

        updateInsurance.execute(
                InsuranceUpdater.InsuranceUpdateRequest(
                        dateOfBirth,
                        policyNumber.value!!
                ), object : ResultCallback<InsuranceUpdater.InsuranceUpdateResponse> {
            override fun onError(error: ApiError) {
                // These defaults survive when the throwable or its message is null, when the
                // message is not JSON, when "code" or "message" is absent (getString throws
                // JSONException), or when the code is not listed below.
                var errorAnalytics = "technicalError"
                var stringToShow = R.string.insuranceLinkingErrorDialogTechnicalErrorDescription
                var codeString: String
                var errorMessage: String
                // The error message carries a JSON body with the backend error code; anything unparseable stays a technical error
                try {
                    val message = error.throwable?.message
                    if (message != null) {
                        val errorBody = JSONObject(message)
                        codeString = errorBody.getString("code")
                        errorMessage = errorBody.getString("message")
                        if (codeString == "ERR_VS_NO_VALID_INSURANCE") {
                            stringToShow = R.string.insuranceLinkingErrorDialogNoInsuranceDescription
                            errorAnalytics = "noValidInsurance"
                        } else if (codeString == "ERR_VS_INVALID_SEARCH_CRITERIA" || (codeString == "ERR_VS_NO_RESULTS_FOUND" && !errorMessage.contains("Too many items found by specified criteria:"))) {
                            stringToShow = R.string.insuranceLinkingErrorDialogPolicyDoBMismatchDescription
                            errorAnalytics = "invalidCombination"
                        } else if (codeString == "ERR_CRISP_BSN_REGISTERED_WITH_ANOTHER_PROFILE" || (codeString == "ERR_VS_NO_RESULTS_FOUND" && errorMessage.contains("Too many items found by specified criteria:"))) {
                            stringToShow = R.string.insuranceLinkingErrorDialogNumberInUseDescription
                            errorAnalytics = "alreadyLinked"
                        }
                    }
                } catch (e: JSONException) {

                }

                // Whatever the error, the failure is tracked, both input fields turn to the error
                // colour and the dialog shows the chosen string, before loading ends.
                analyticsApi.trackInsuranceLinkingFailed(errorAnalytics)

                policyNumberBackground.value = errorInputColor
                dateOfBirthBackground.value = errorInputColor
                errorDialog.value = Event(stringToShow)
                stopLoading()
            }

            // Success only emits updateSucceeded; moving on happens separately through
            // onContinueClicked or requestProceed.
            override fun onSuccess(response: InsuranceUpdater.InsuranceUpdateResponse) {
                analyticsApi.trackInsuranceLinked()
                updateSucceeded.value = Event(Unit)
                stopLoading()
            }
        })
    }


    /**
     * Uses the Leanplum intro text unless it is null or blank, falling back to the string
     * resource. The builder gets a style map whose only key is "bold" (bold typeface, size 14,
     * grey) plus a regular 14 grey default style.
     */
    fun buildIntroText(): CharSequence {
        val formatOptions = HashMap<String, TextStyle>()
        formatOptions["bold"] = TextStyle(
                fontService.boldTypeface(),
                14,
                ContextCompat.getColor(getApplication<Application>(), R.color.draretro_grey),
                0,
                false
        )
        val defaultFormat: TextStyle = TextStyle(fontService.regularTypeface(), 14, ContextCompat.getColor(getApplication<Application>(), R.color.draretro_grey), 0, false)
        return SpannableTextBuilder(
                LeanplumVars.INSURANCE_LINKING_INTRO_TEXT.value()?.takeIf { !it.isBlank() } ?: getApplication<Application>().getString(
                        R.string.insuranceLinkingSignupDescription
                )
        ).build(formatOptions, defaultFormat)
    }

    /**
     * Tracks the view, then forces a Leanplum content refresh whose callback re-reads the
     * skippable flag, which in turn re-evaluates skipVisible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        analyticsApi.trackInsuranceLinkingViewed()
        Leanplum.forceContentUpdate(object : VariablesChangedCallback() {
            override fun variablesChanged() {
                skippable.value = LeanplumVars.INSURANCE_LINKING_SKIPPABLE.value()
            }
        })
    }

    /**
     * Cancels any in-flight update and logout requests when the observed lifecycle is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        updateInsurance.cancel()
        logout.cancel()
    }

    fun requestProceed() {
        proceedEvents.value = Event(Unit)
    }

    fun requestSkip() {
        skipEvents.value = Event(Unit)
    }


    /**
     * logoutCompleted fires on both success and error, so observers go on the same way whatever
     * the result.
     */
    fun performLogout() {
        logout.execute(LogoutRequests.LogoutRequest(), object : ResultCallback<LogoutRequests.LogoutResponse> {
            override fun onError(error: ApiError) {
                logoutCompleted.value = Event(Unit)
            }

            override fun onSuccess(response: LogoutRequests.LogoutResponse) {
                logoutCompleted.value = Event(Unit)
            }
        })
    }

    fun onContinueClicked() {
        analyticsApi.trackInsuranceLinkingContinued()
        continueEvents.value = Event(Unit)
    }


    fun onSubmitClicked() {
        submitInsurance()
    }

    /**
     * Passing true hides the skip option through skipVisible; false leaves it to the Leanplum
     * flag.
     */
    fun setSkippableOverride(skippable: Boolean) {
        this.skippableOverride.value = skippable
    }

    /**
     * Fills the date fields from the parsed date, or, when DateUtils.parseDate returns null, from
     * today minus 18 years. The month is shifted back to 1-based, so Calendar index 0 becomes "1".
     * dateOfBirthSet is set true in both cases, so submit passes its first check.
     */
    fun populateDateFields(dateOfBirth: String) {
        val defaultValue = Calendar.getInstance()
        val parsed = DateUtils.parseDate(dateOfBirth)

        if (parsed != null) {
            defaultValue.time = parsed
        } else {
            defaultValue.add(Calendar.YEAR, -18)
        }

        day.value = defaultValue.get(Calendar.DAY_OF_MONTH).toString()
        month.value = (defaultValue.get(Calendar.MONTH) + 1).toString()
        year.value = defaultValue.get(Calendar.YEAR).toString()
        dateOfBirthSet.value = true
    }


}
