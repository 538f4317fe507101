/*
 * Drives the insurance-linking form. validateAndSubmit checks and parses the inputs, and
 * submitLinking calls the injected link use case. Its callback either posts linkSuccess or goes
 * through handleError, which turns JSON in the error's throwable message into a general message
 * resource, a field-level resource and an analytics label. One-shot outcomes are posted as Event
 * values on LiveData, while field validity lives in a StateFlow updated by compare-and-set. On
 * create it re-reads the skippable flag, and on destroy it cancels both use cases.
 */
package app.onboarding3

import com.draretro.R
import android.app.Application
import analytics.AnalyticsTracker
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import app.appconfig.AppConfigAccessor
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.auth2.LogoutUseCase
import app.events2.Event
import app.events2.merge
import app.format.DateFormats
import app.imagestore.DateUtils
import insurance.InsuranceLinkUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONException
import org.json.JSONObject
import repository.InsuranceRepository
import java.util.Date
import javax.inject.Inject

class LinkingViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {
    @Inject internal lateinit var updateInsurance: InsuranceLinkUseCase
    @Inject internal lateinit var logout: LogoutUseCase
    @Inject internal lateinit var insuranceRepository: InsuranceRepository
    @Inject internal lateinit var analyticsApi: AnalyticsTracker

    /**
     * Seeded from AppConfigAccessor.isInsuranceLinkingSkippable() and re-read in onCreate, so it
     * is never null when validationState casts it.
     */
    private val isLoggedIn = MutableLiveData(AppConfigAccessor.isInsuranceLinkingSkippable())
    /**
     * Has no value until setDateValid is first called, which combineValidity sees as null.
     */
    val dateValid = MutableLiveData<Boolean>()

    /**
     * These LiveData values are assigned with .value, which LiveData only allows on the main
     * thread.
     */
    val closeEvent = MutableLiveData<Event<Unit>>()
    val linkSuccess = MutableLiveData<Event<Unit>>()
    val logoutCompleted = MutableLiveData<Event<Unit>>()
    val invalidInput = MutableLiveData<Event<Unit>>()
    val errorMessage = MutableLiveData<Event<Int>>()
    val bsnError = MutableLiveData<Event<Unit>>()
    val resultState = MutableLiveData<Event<Unit>>()
    /**
     * startLoading and finishLoading always set these two flags to opposite values.
     */
    val isLoading = MutableLiveData(false)
    val isIdle = MutableLiveData(true)
    /**
     * Recomputed when either isLoggedIn or dateValid changes. The merged value's first item is
     * cast to Boolean, and its second item to Boolean? because dateValid may be unset.
     */
    val validationState = isLoggedIn.merge(dateValid).map {
        val isLoggedIn = it.first as Boolean
        val isDateValid = it.second as Boolean?
        combineValidity(isLoggedIn, isDateValid)
    }

    /**
     * Only handleError writes this state; observers read it through the read-only uiState.
     */
    private val mutableUiState = MutableStateFlow(LinkingValidationState())
    val uiState: StateFlow<LinkingValidationState> = mutableUiState

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        analyticsApi.trackScreenCreated()
        isLoggedIn.value = AppConfigAccessor.isInsuranceLinkingSkippable()
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        updateInsurance.cancel()
        logout.cancel()
    }

    /**
     * Worked cases: (true, null) gives true, (true, false) gives true, (false, false) gives false,
     * and (true, true) gives false.
     */
    private fun combineValidity(isLoggedIn: Boolean, dateValid: Boolean?): Boolean {
        // A valid date clears the flag; otherwise the logged-in flag decides.
        return when (dateValid) {
            null -> isLoggedIn
            false -> isLoggedIn
            true -> false
        }
    }

    private fun finishLoading() {
        isLoading.value = false
        isIdle.value = true
    }

    /**
     * Returns a pair of a string resource and an analytics label. If the throwable has no message,
     * the result is technicalError. Text that is not JSON, or JSON lacking "code" or "message",
     * raises a JSONException and also maps to technicalError.
     */
    private fun mapErrorToResource(apiError: ApiError): Pair<Int, String> {
        return try {
            val message = apiError.throwable?.message
                ?: return R.string.exception_technical_error to "technicalError"
            val jsonException = JSONObject(message)
            val errorCode = jsonException.getString("code")
            val errorMessage = jsonException.getString("message")

            when {
                errorCode == "ERR_VS_NO_VALID_INSURANCE" -> {
                    R.string.exception_no_valid_insurance to "noValidInsurance"
                }
                // takeIf yields the code string only when its condition holds, otherwise null. So
                // ERR_VS_NO_RESULTS_FOUND lands here only when the message lacks the "Too many
                // items" text.
                errorCode == "ERR_VS_INVALID_SEARCH_CRITERIA" || errorCode == "ERR_VS_NO_RESULTS_FOUND".takeIf { !errorMessage.contains("Too many items found by specified criteria:") } -> {
                    R.string.exception_invalid_combination to "invalidCombination"
                }
                // Example: code ERR_VS_NO_RESULTS_FOUND with message "Too many items found by
                // specified criteria: 2" fails the branch above and matches here, giving
                // alreadyLinked.
                errorCode == "ERR_CRISP_BSN_REGISTERED_WITH_ANOTHER_PROFILE" || errorCode == "ERR_VS_NO_RESULTS_FOUND".takeIf { errorMessage.contains("Too many items found by specified criteria:") == true } -> {
                    R.string.exception_already_linked to "alreadyLinked"
                }
                else -> R.string.exception_technical_error to "technicalError"
            }
        } catch (e: JSONException) {
            R.string.exception_technical_error to "technicalError"
        }
    }

    /**
     * Parses the same JSON as mapErrorToResource and splits ERR_VS_NO_RESULTS_FOUND on the same
     * text, but returns a field-level resource. It returns null for a missing message, a JSON
     * failure or an unknown code, which clears textInputError.
     */
    private fun mapErrorToMessageId(apiError: ApiError): Int?{
        return try {
            val message = apiError.throwable?.message ?: return null
            val jsonException = JSONObject(message)
            val errorCode = jsonException.getString("code")
            val errorMessage = jsonException.getString("message")

            return when (errorCode) {
                "ERR_VS_NO_VALID_INSURANCE" -> R.string.exception_input_no_valid_insurance.takeIf { true }
                "ERR_VS_INVALID_SEARCH_CRITERIA" -> R.string.input_error_invalid_combination.takeIf { true }
                "ERR_VS_NO_RESULTS_FOUND" -> if (errorMessage.contains("Too many items found by specified criteria:")) {
                    R.string.exception_input_already_linked
                } else {
                    R.string.input_error_invalid_combination
                }
                "ERR_CRISP_BSN_REGISTERED_WITH_ANOTHER_PROFILE" -> R.string.exception_input_already_linked.takeIf { true }
                else -> null
            }
        } catch (e: JSONException) {
            null
        }
    }

    private fun handleError(apiError: ApiError) {
        // The pair's first value, a string resource, lands in errorMessage, and its second value,
        // the analytics label, lands in errorCode.
        val (errorMessage, errorCode) = mapErrorToResource(apiError)

        var currentState: LinkingValidationState
        // Retries until the copy is swapped in atomically; mapErrorToMessageId is re-run on each
        // retry.
        do {
            currentState = mutableUiState.value
        } while (!mutableUiState.compareAndSet(
                currentState,
                currentState.copy(
                    isInsuranceValid = false,
                    isDateValid = false,
                    textInputError = mapErrorToMessageId(apiError)
                )
            )
        )

        analyticsApi.trackInsuranceLinkingFailed(errorCode)
        // this. selects the LiveData property rather than the local errorMessage.
        this.errorMessage.value = Event(errorMessage)
        finishLoading()
    }

    private fun startLoading(){
        isLoading.value = true
        isIdle.value = false
    }

    /**
     * Loading starts before the request. Both callbacks end in finishLoading, the error path
     * through handleError.
     */
    private fun submitLinking(dateArgument: Date, insuranceArgument: String) {
        startLoading()
        updateInsurance.linkInsurance(
            InsuranceLinkUseCase.InsuranceLinkRequestModel(dateArgument, insuranceArgument),
            object : UseCaseCallback<InsuranceLinkUseCase.InsuranceLinkSuccess> {
                override fun onError(error: ApiError) {
                    handleError(error)
                }

                override fun onSuccess(response: InsuranceLinkUseCase.InsuranceLinkSuccess) {
                    analyticsApi.linkInsurance()
                    linkSuccess.value = Event(Unit)
                    finishLoading()
                }
            }
        )
    }

    fun emitBsnError() {
        bsnError.value = Event(Unit)
    }

    fun emitInvalidInput() {
        invalidInput.value = Event(Unit)
    }

    companion object

    /**
     * logoutCompleted is posted on both error and success, so observers continue whatever the
     * outcome.
     */
    fun performLogout() {
        logout.execute(UseCase.Destination(), object : UseCaseCallback<UseCase.EmptyResult> {
            override fun onError(error: ApiError) {
                logoutCompleted.value = Event(Unit)
            }

            override fun onSuccess(response: UseCase.EmptyResult) {
                logoutCompleted.value = Event(Unit)
            }
        })
    }

    /**
     * Records the skip in analytics before posting closeEvent.
     */
    fun confirmClose() {
        analyticsApi.skipInsuranceLinking()
        closeEvent.value = Event(Unit)
    }

    /**
     * If either argument is blank, only invalidInput is posted and no request is made.
     */
    fun validateAndSubmit(birthDate: String, bsnOrInsurance: String) {
        if (birthDate.isBlank() || bsnOrInsurance.isBlank()) {
            emitInvalidInput()
            return
        }

        val dateFormat = DateFormats.dateFormat
        val date = dateFormat.parse(birthDate)!!
        submitLinking(date, bsnOrInsurance)
    }

    /**
     * Feeds validationState through the dateValid source.
     */
    fun setDateValid(isDate: Boolean) {
        dateValid.value = isDate
    }

    /**
     * Converts a DATE_FORMAT_BIRTHDAY string into DateFormats.dateFormat text. Blank or
     * unparseable input returns an empty string.
     */
    fun formatBirthDate(dateOfBirthArgument: String): String {
        if (dateOfBirthArgument.isBlank()) {
            return ""
        }
        val birthdayFormat = DateFormats.DATE_FORMAT_BIRTHDAY
        val argumentDate = DateUtils.parseDate(dateOfBirthArgument, birthdayFormat)
        return if (argumentDate != null) {
            DateFormats.dateFormat.format(argumentDate.time)
        } else ""
    }
}
