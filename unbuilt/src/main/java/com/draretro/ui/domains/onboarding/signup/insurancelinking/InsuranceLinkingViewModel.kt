/*
 * Drives the insurance linking form: it checks the two inputs, submits them to the link use case,
 * and turns the outcome into UI state, LiveData flags and one-shot events. submitLinking rejects
 * blank fields, parses the birth date and calls submitInsurance. That call sets the loading flags,
 * then either emits retryEvent or passes the ApiError to handleSubmitError. handleSubmitError
 * parses the error body as JSON twice: once for a message and an analytics label, once for a
 * resource kept in uiStateFlow. The lateinit use cases and tracker must be assigned before
 * ON_CREATE or any call.
 */
package com.draretro.ui.domains.onboarding.signup.insurancelinking

import analytics.AnalyticsTracker as AnalyticsApi
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import app.auth2.LogoutUseCase
import com.draretro.R
import app.format.DateFormats
import app.appconfig.AppConfigAccessor as FeatureFlags
import insurance.InsuranceLinkUseCase as UpdateInsurance
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.events2.Event
import app.events2.MergedLiveData as LiveDataCombiner
import org.json.JSONException
import org.json.JSONObject
import richtext.TypefaceProvider as FontService
import app.onboarding3.LinkingValidationState as InsuranceUiState
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import usecase.NetworkResult.ApiRequest
import usecase.NetworkResult.ApiResponse
import usecase.NetworkResult.EmptyResponse
import app.imagestore.DateUtils

class InsuranceLinkingViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    private val _uiState = MutableStateFlow(InsuranceUiState())
    val uiStateFlow: StateFlow<InsuranceUiState> = _uiState

    private val _buttonEnabled = MutableLiveData<Boolean>()
    val buttonEnabled: MutableLiveData<Boolean> get() = _buttonEnabled
    /**
     * Read once at construction and again on ON_CREATE. It and _buttonEnabled must stay declared
     * above canSubmit, whose initializer reads both while the object is still being built.
     */
    private val featureEnabled = MutableLiveData(FeatureFlags.isEnabled())

    // Submitting is blocked while the second source is true, otherwise it follows the flag.
    val canSubmit: LiveData<Boolean> =
        LiveDataCombiner.combine(featureEnabled, _buttonEnabled).map { (featureEnabled, formDisabled) ->
            when {
                // Until setButtonEnabled is first called, formDisabled is null and the result
                // follows the flag. For example, flag true with formDisabled false gives true, and
                // formDisabled true gives false whatever the flag.
                formDisabled == true -> false
                else -> featureEnabled!!
            }
        }

    /**
     * loading and idleState are always set as opposites; this pair ends a request and
     * setLoadingState starts one.
     */
    private fun resetLoadingState() {
        _loading.value = false
        _idleState.value = true
    }

    /**
     * Returns a message resource for errorMessageEvent plus an analytics label. Unlike
     * mapErrorToResId, it never returns null and falls back to the technical error.
     */
    private fun parseErrorMessage(error: ApiError): Pair<Int, String> {
        return try {
            val errorJson = JSONObject(error.throwable?.message ?: "")
            val code = errorJson.getString("code")
            // Both keys are required: a body with a code but no message still makes getString
            // throw JSONException, which lands in the technical-error fallback.
            val errorMessage = errorJson.getString("message")

            when {
                code == ERROR_CODE_NO_VALID_INSURANCE ->
                    R.string.insurance_linking_no_valid_insurance_error to "noValidInsurance"

                // && binds tighter than ||, so this matches INVALID_SEARCH_CRITERIA on its own, or
                // NO_RESULTS_FOUND whose message does not start with the too-many-items prefix.
                code == ERROR_CODE_INVALID_SEARCH_CRITERIA ||
                        code == ERROR_CODE_NO_RESULTS_FOUND &&
                        !errorMessage.startsWith(ERROR_MESSAGE_TOO_MANY_ITEMS) ->
                    R.string.insurance_linking_invalid_combination_error to "invalidCombination"

                // The mirror case: NO_RESULTS_FOUND with the too-many-items prefix counts as
                // already linked, and so does the BSN_REGISTERED_ANOTHER_PROFILE code.
                code == ERROR_CODE_BSN_REGISTERED_ANOTHER_PROFILE ||
                        code == ERROR_CODE_NO_RESULTS_FOUND &&
                        errorMessage.startsWith(ERROR_MESSAGE_TOO_MANY_ITEMS) ->
                    R.string.insurance_linking_already_linked_error to "alreadyLinked"

                else -> R.string.insurance_linking_technical_error to "technicalError"
            }
        } catch (e: JSONException) {
            R.string.insurance_linking_technical_error to "technicalError"
        }
    }

    // Message resource kept in the UI state; null for unknown or unreadable errors.
    private fun mapErrorToResId(error: ApiError): Int? = try {
        val errorJson = JSONObject(error.throwable?.message ?: "")
        val code = errorJson.getString("code")
        val errorMessage = errorJson.getString("message")
        // Uses the same code mapping as parseErrorMessage, but points to the resources without the
        // _error suffix; unknown codes give null instead of the technical error.
        when (code) {
            ERROR_CODE_NO_VALID_INSURANCE -> R.string.insurance_linking_no_valid_insurance
            ERROR_CODE_INVALID_SEARCH_CRITERIA -> R.string.insurance_linking_invalid_combination
            ERROR_CODE_BSN_REGISTERED_ANOTHER_PROFILE -> R.string.insurance_linking_already_linked

            ERROR_CODE_NO_RESULTS_FOUND ->
                if (errorMessage.startsWith(ERROR_MESSAGE_TOO_MANY_ITEMS)) {
                    R.string.insurance_linking_already_linked
                } else {
                    R.string.insurance_linking_invalid_combination
                }

            else -> null
        }
    } catch (_: JSONException) {
        null
    }

    private fun handleSubmitError(error: ApiError) {
        // The pair feeds the one-shot message and analytics, while the UI state gets a separate,
        // possibly null resource from a second parse of the same error.
        val (messageRes, analyticsMessage) = parseErrorMessage(error)

        _uiState.update {
            // A failure also turns submit off in the UI state; nothing else in this class turns it
            // back on.
            it.copy(
                isSubmitEnabled = false,
                isLoading = false,
                throwable = mapErrorToResId(error)
            )
        }

        analyticsApi.trackInsuranceLinkingFailed(analyticsMessage)
        _errorMessageEvent.value = Event(messageRes)
        resetLoadingState()
    }

    private fun setLoadingState() {
        _loading.value = true
        _idleState.value = false
    }

    private fun submitInsurance(dateOfBirth: Date, bsnOrInsurance: String) {
        setLoadingState()
        updateInsurance.execute(
            UpdateInsurance.Request(
                dateOfBirth = dateOfBirth,
                bsnOrInsurance = bsnOrInsurance
            ),
            object : ApiCallback {
                override fun onResponse(response: ApiResponse) {
                    onUpdateResponse(response as UpdateInsurance.Response)
                }

                override fun onError(error: ApiError) {
                    handleSubmitError(error)
                }

                fun onUpdateResponse(response: UpdateInsurance.Response) {
                    analyticsApi.trackInsuranceLinked()
                    // Success is reported only through retryEvent and analytics; uiStateFlow is
                    // left as it was.
                    _retryEvent.value = Event(Unit)
                    resetLoadingState()
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        analyticsApi.trackInsuranceLinkingOpened()
        featureEnabled.value = FeatureFlags.isEnabled()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        updateInsurance.cancel()
        logout.cancel()
    }

    /**
     * These fields sit below the methods that use them. Kotlin initializes properties in
     * declaration order during construction, and the methods only run afterwards, so this order
     * works as long as no initializer above calls those methods.
     */
    private val _continueEvent = MutableLiveData<Event<Unit>>()
    private val _logoutEvent = MutableLiveData<Event<Unit>>()
    private val _emptyFieldsEvent = MutableLiveData<Event<Unit>>()
    private val _errorMessageEvent = MutableLiveData<Event<Int>>()
    private val _dateErrorEvent = MutableLiveData<Event<Unit>>()
    private val _resultEvent = MutableLiveData<Event<Unit>>()

    val dateErrorEvent: MutableLiveData<Event<Unit>> get() = _dateErrorEvent
    val retryEvent: MutableLiveData<Event<Unit>> get() = _retryEvent
    val resultEvent: MutableLiveData<Event<Unit>> get() = _resultEvent
    val errorMessageEvent: MutableLiveData<Event<Int>> get() = _errorMessageEvent
    val continueEvent: MutableLiveData<Event<Unit>> get() = _continueEvent
    val emptyFieldsEvent: MutableLiveData<Event<Unit>> get() = _emptyFieldsEvent
    val logoutEvent: MutableLiveData<Event<Unit>> get() = _logoutEvent

    private val _idleState = MutableLiveData(true)
    val idleState: MutableLiveData<Boolean> get() = _idleState

    private val _loading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> get() = _loading

    private val _retryEvent = MutableLiveData<Event<Unit>>()
    lateinit var updateInsurance: UpdateInsurance
    lateinit var logout: LogoutUseCase
    lateinit var fontService: FontService
    lateinit var analyticsApi: AnalyticsApi

    fun emitDateError() {
        _dateErrorEvent.value = Event(Unit)
    }

    fun emitEmptyFields() {
        _emptyFieldsEvent.value = Event(Unit)
    }

    fun onLogoutClicked() {
        logout.execute(ApiRequest(), object : ApiCallback {
            // Success and failure both emit logoutEvent, so the screen moves on even when the
            // logout request fails.
            override fun onResponse(response: ApiResponse) = onLogoutResponse(response as EmptyResponse)
            override fun onError(error: ApiError) {
                _logoutEvent.value = Event(Unit)
            }

            fun onLogoutResponse(response: EmptyResponse) {
                _logoutEvent.value = Event(Unit)
            }

        })
    }

    fun onContinueClicked() {
        analyticsApi.trackInsuranceLinkingContinue()
        _continueEvent.value = Event(Unit)
    }

    fun submitLinking(birthDate: String, bsnOrInsurance: String) {
        // isBlank also rejects whitespace-only input: "  " in either field emits emptyFieldsEvent
        // and sends no request.
        if (birthDate.isBlank() || bsnOrInsurance.isBlank()) {
            emitEmptyFields()
        } else {
            // The text must be in DEFAULT_DATE_FORMAT, the same format that formatBirthDate
            // produces.
            val dateOfBirth = DateFormats.DEFAULT_DATE_FORMAT.parse(birthDate)!!
            submitInsurance(dateOfBirth, bsnOrInsurance)
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        _buttonEnabled.value = enabled
    }

    /**
     * Converts a DATE_FORMAT_BIRTHDAY string into DEFAULT_DATE_FORMAT, the format submitLinking
     * parses; a blank input, or one that parseDate returns null for, gives an empty string.
     */
    fun formatBirthDate(dateOfBirthArgument: String): String {
        if (dateOfBirthArgument.isBlank()) {
            return ""
        }

        val birthdate = DateUtils.parseDate(dateOfBirthArgument, DateFormats.DATE_FORMAT_BIRTHDAY)

        return birthdate?.let { DateFormats.DEFAULT_DATE_FORMAT.format(it.time) } ?: ""
    }

    companion object {
        private const val ERROR_CODE_NO_VALID_INSURANCE = "ERR_VS_NO_VALID_INSURANCE"
        private const val ERROR_CODE_INVALID_SEARCH_CRITERIA = "ERR_VS_INVALID_SEARCH_CRITERIA"
        private const val ERROR_CODE_NO_RESULTS_FOUND = "ERR_VS_NO_RESULTS_FOUND"
        private const val ERROR_CODE_BSN_REGISTERED_ANOTHER_PROFILE =
            "ERR_CRISP_BSN_REGISTERED_WITH_ANOTHER_PROFILE"
        private const val ERROR_MESSAGE_TOO_MANY_ITEMS = "Too many items found by specified criteria:"
    }
}
