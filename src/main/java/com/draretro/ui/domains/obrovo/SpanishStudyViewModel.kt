/*
 * Drives a study sign-up form: it fetches a questionnaire, keeps the name, phone, healthInsurance
 * and canTravel values in a StateFlow with an isValid flag, and submits the answers. The clinic
 * choice has to go through the answer map before it can be sent, so the calls must run in order:
 * loadObroVo, loadAnswerIds once data has arrived, then submitObroVo. Every field setter re-runs
 * validation, so isValid always reflects the latest values. Both lateinit dependencies must be set
 * before loading or submitting.
 */
package com.draretro.ui.domains.obrovo

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import auth.AuthenticationApi
import androidx.lifecycle.viewModelScope
import com.draretro.data.model.FormValues
import com.draretro.data.model.ObroVoModel
import com.draretro.data.model.ObroVoResponseModel
import com.draretro.data.network.ApiResponse
import com.draretro.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.obrovo.AccountRepository as StudyFormRepository
import state.StudyFormState
import app.imagestore.AppUtils as EmailNormalizer

class SpanishStudyViewModel : BaseViewModel() {

    lateinit var obroVoRepository: StudyFormRepository
    lateinit var authenticationApi: AuthenticationApi

    private val _formState = MutableStateFlow(StudyFormState())
    val formState: StateFlow<StudyFormState> get() = _formState

    /**
     * Starts as Loading, so getObroVoState never emits an empty state before the first fetch.
     */
    private var _obroVoResponse = MutableStateFlow<ApiResponse<ObroVoResponseModel>>(ApiResponse.Loading(true))
    private val obroVoResponseState = _obroVoResponse.asStateFlow()

    private var _submitResponse = MutableStateFlow<ApiResponse<*>>(ApiResponse.Loading<Any>(true))
    val submitResponseState = _submitResponse.asStateFlow()

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, extra: Int, params: EventParams?) {
        trackEvent(screenId, eventName, extra, params)
    }

    fun getObroVoState(): StateFlow<ApiResponse<ObroVoResponseModel>> {
        return obroVoResponseState
    }

    fun validateForm() {
        // Valid only when both flags are true, name and phone are non-blank and the phone passes
        // isValidPhoneNumber; for example, everything filled but canTravel false gives isValid
        // false.
        val formValid = _formState.value.healthInsurance &&
                _formState.value.canTravel &&
                !_formState.value.name.isBlank() &&
                !_formState.value.phone.isBlank() &&
                EmailNormalizer.isValidPhoneNumber(_formState.value.phone)
        _formState.value = _formState.value.copy(isValid = formValid)
    }

    fun loadObroVo() {
        viewModelScope.launch(Dispatchers.IO) {
            // Resets to Loading first, so a repeated call shows loading again until the repository
            // result replaces it.
            _obroVoResponse.value = ApiResponse.Loading(true)
            _obroVoResponse.value = obroVoRepository.fetchSpanishObroVo2(
                authenticationApi.authToken,
                authenticationApi.user.localeString,
                authenticationApi.user.profileId
            )
        }
    }

    fun loadAnswerIds() {
        // Clears the map first so it mirrors only the latest response. With no data yet, as while
        // still Loading, the map stays empty, and a repeated answer id keeps the later text.
        answerIds.clear()
        val data = _obroVoResponse.value.data
        data?.questions?.find { it.id == QUESTION_ID }?.answers?.forEach { answer ->
            answerIds[answer.id] = answer.text
        }
    }

    fun findAnswerId(name: String): Int {
        // Reverse lookup by answer text. The map keeps insertion order, so with duplicate texts
        // the first loaded id wins. first throws NoSuchElementException when no text matches,
        // which includes the case where loadAnswerIds has not run.
        return answerIds.entries.first {
            it.value == name
        }.key
    }

    fun onNameChanged(value: String) {
        _formState.value = _formState.value.copy(name = value)
        validateForm()
    }

    fun onPhoneChanged(value: String) {
        _formState.value = _formState.value.copy(phone = value)
        validateForm()
    }

    fun onHealthInsuranceChanged(value: Boolean) {
        _formState.value = _formState.value.copy(healthInsurance = value)
        validateForm()
    }

    fun onTravelChanged(value: Boolean) {
        _formState.value = _formState.value.copy(canTravel = value)
        validateForm()
    }

    fun getClinicAnswers(): Array<String> {
        val data = _obroVoResponse.value.data
        // Returns the clinic question's answer texts in response order, or an empty array when no
        // data has arrived or the question is absent.
        return data?.questions?.find { it.id == QUESTION_ID }?.answers?.map { it.text }?.toTypedArray() ?: emptyArray()
    }

    fun submitObroVo() {
        viewModelScope.launch(Dispatchers.IO) {
            val formValues = mutableListOf<FormValues>()
            // Resolves the name field to a clinic answer id through the map filled by
            // loadAnswerIds.
            formValues.add(FormValues(QUESTION_ID, findAnswerId(_formState.value.name)))
            formValues.add(FormValues(PHONE_QUESTION_ID, _formState.value.phone))
            // Insurance and travel are sent as true; they are not read from the form state.
            formValues.add(FormValues(INSURANSE_QUESTION_ID, true))
            formValues.add(FormValues(TRAVEL_QUESTION_ID, true))
            val form = ObroVoModel(formValues)
            _submitResponse.value = obroVoRepository.submitSpanishObroVo2(
                authenticationApi.authToken,
                authenticationApi.user.profileId,
                form
            )
        }
    }

    /**
     * Maps answer id to answer text for the clinic question; only loadAnswerIds writes it.
     */
    private val answerIds = mutableMapOf<Int, String>()

    companion object {
        // These keys both locate the clinic question in the response and label the submitted
        // values.
        const val QUESTION_ID ="SpanishStudyClinic"
        const val PHONE_QUESTION_ID = "SpanishStudyPhoneNumber"
        const val INSURANSE_QUESTION_ID = "SpanishStudyHealthInsurance"
        const val TRAVEL_QUESTION_ID = "SpanishStudyCanTravelToClinic"
    }
}
