/*
 * Backs the Spanish study form by loading its definition, keeping the user's answers and the
 * agree-button state, and submitting them, with each step published through a StateFlow.
 * loadObroVo fills formLoadState, and populateAnswerIds and getClinicNames then read the clinic
 * question from it. During submitForm, findAnswerId turns the chosen clinic name back into its id.
 * Every setter rewrites validationState and reruns validateForm.
 */
package consent

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.viewModelScope
import auth.AuthenticationApi
import app.base.BaseTrackingViewModel
import app.imagestore.AppUtils
import app.obrovo.AccountRepository
import com.draretro.data.model.FormValues
import com.draretro.data.model.ObroVoModel
import com.draretro.data.model.ObroVoResponseModel
import com.draretro.data.network.ApiResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SpanishStudyViewModel : BaseTrackingViewModel() {

    /**
     * Both injected properties must be set before loadObroVo or submitForm runs.
     */
    @Inject
    lateinit var obroVoRepository: AccountRepository

    @Inject
    lateinit var authenticationApi: AuthenticationApi

    private val _validationState = MutableStateFlow(SpanishStudyValidationState())
    /**
     * Exposed through a getter typed as StateFlow so callers cannot write to it.
     */
    val validationState: StateFlow<SpanishStudyValidationState>
        get() = _validationState


    /**
     * Starts as Loading, so observers show progress even before loadObroVo runs.
     */
    private var _formLoadState = MutableStateFlow<ApiResponse<ObroVoResponseModel>>(
        ApiResponse.Loading(true)
    )
    val formLoadState: StateFlow<ApiResponse<ObroVoResponseModel>> = _formLoadState.asStateFlow()


    /**
     * Starts as Loading, like formLoadState.
     */
    private var _submitState = MutableStateFlow<ApiResponse<Any>>(
        ApiResponse.Loading(true)
    )
    val submitState: StateFlow<ApiResponse<Any>> = _submitState.asStateFlow()


    // Answer id -> answer text of the clinic question
    private val _answerIds = mutableMapOf<Int, String>()


    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        index: Int,
        buttonMetaData: ButtonMetaData?,
    ) {
        logEvent(screenId, eventName, index, buttonMetaData)
    }

    fun validateForm() {
        // True only when insurance and travel are both true, clinic and phone are non-blank, and
        // the phone passes AppUtils.isValidPhoneNumber; for example, a phone of "   " is blank, so
        // the button stays disabled.
        val isValid =
            if (_validationState.value.isCoveredByInsurance && _validationState.value.isTravelToMalaga && !_validationState.value.clinicName.isBlank()
                && !_validationState.value.phoneNumber.isBlank()
            ) {
                if (!AppUtils.isValidPhoneNumber(_validationState.value.phoneNumber)) {
                    false
                } else {
                    true
                }
            } else {
                false
            }

        // copy keeps the answers; a StateFlow drops a value equal to its current one, so an
        // unchanged result emits nothing.
        _validationState.value = _validationState.value.copy(isAgreeButtonEnabled = isValid)
    }

    fun loadObroVo() {
        // Runs on the IO dispatcher; Loading is set again so a reload shows progress before the
        // repository result replaces it.
        viewModelScope.launch(Dispatchers.IO) {
            _formLoadState.value = ApiResponse.Loading(true)

            val token = authenticationApi.getAuthToken()
            val locale = authenticationApi.getUser().localeString
            val profileId = authenticationApi.getUser().profileId
            val result = obroVoRepository.fetchSpanishObroVo2(token, locale, profileId)
            _formLoadState.value = result
        }
    }

    fun findAnswerId(name: String): Int {
        // Returns the id whose stored text equals name, taking the first in insertion order if
        // texts repeat; with no match, or before populateAnswerIds has run, first throws
        // NoSuchElementException.
        return _answerIds.entries.first { it.value == name }.key
    }

    fun getClinicNames(): Array<String> {
        // Returns an empty array when the form has no data, no SpanishStudyClinic question or no
        // answers; otherwise the texts keep the answers' order.
        val questions = _formLoadState.value.data?.questions ?: return emptyArray()
        val question = questions.find { it.id == "SpanishStudyClinic" } ?: return emptyArray()
        return question.answers?.map { it.text }?.toTypedArray() ?: emptyArray()
    }

    fun populateAnswerIds() {
        // Cleared first so answers from an earlier load don't linger; a load with no clinic
        // question leaves the map empty.
        _answerIds.clear()
        val questions = _formLoadState.value.data?.questions ?: return
        val question = questions.find { it.id == "SpanishStudyClinic" } ?: return
        question.answers?.forEach { answer ->
            _answerIds[answer.id] = answer.text
        }
    }

    /**
     * Each setter changes one field and then revalidates, so isAgreeButtonEnabled always follows
     * the latest answers.
     */
    fun setClinicName(name: String) {
        _validationState.value = _validationState.value.copy(clinicName = name)
        validateForm()
    }

    fun setCoveredByInsurance(coveredByInsurance: Boolean) {
        _validationState.value = _validationState.value.copy(isCoveredByInsurance = coveredByInsurance)
        validateForm()
    }

    fun setPhoneNumber(number: String) {
        _validationState.value = _validationState.value.copy(phoneNumber = number)
        validateForm()
    }

    fun setTravelToMalaga(travelToMalaga: Boolean) {
        _validationState.value = _validationState.value.copy(isTravelToMalaga = travelToMalaga)
        validateForm()
    }

    fun submitForm() {
        // Back to Loading first, so a repeated result, such as the same error, still reaches the
        // form's one collector.
        _submitState.value = ApiResponse.Loading(true)
        viewModelScope.launch(Dispatchers.IO) {
            val values = mutableListOf<FormValues>()
            // The clinic is sent as its answer id, looked up from the chosen name.
            values.add(
                FormValues(
                    "SpanishStudyClinic",
                    findAnswerId(_validationState.value.clinicName)
                )
            )
            values.add(
                FormValues(
                    "SpanishStudyPhoneNumber",
                    _validationState.value.phoneNumber
                )
            )
            // Sent as a literal true rather than read from validationState; validateForm enables
            // the agree button only when both answers are true.
            values.add(FormValues("SpanishStudyHealthInsurance", true))
            values.add(FormValues("SpanishStudyCanTravelToClinic", true))

            val request = ObroVoModel(values)
            val token = authenticationApi.getAuthToken()
            val profileId = authenticationApi.getUser().profileId
            val result =
                obroVoRepository.submitSpanishObroVo2(token, profileId, request)
            _submitState.value = result as ApiResponse<Any>
        }
    }

}
