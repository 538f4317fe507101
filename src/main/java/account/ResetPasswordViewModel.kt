/*
 * Sends the forgot-password request for the entered email and turns the outcome into one-shot
 * events: success, unknown email or generic failure, each paired with completedValue.
 * emailValidation tracks whether the field holds input usable for enabling the submit action.
 */
package account

import app.auth.ApiError
import app.auth.UseCaseCallback
import app.auth2.ForgotPasswordUseCase
import app.events2.Event
import app.imagestore.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import org.json.JSONException
import org.json.JSONObject

class ResetPasswordViewModel : ViewModel() {
    lateinit var resetPassword: ForgotPasswordUseCase

    val resetTrigger = MutableLiveData<Event<Unit?>>()
    val resetSuccess = MutableLiveData<Event<String?>>()
    val resetFailure = MutableLiveData<Event<Unit?>>()
    val emailNotFound = MutableLiveData<Event<Unit?>>()
    val loadingValue = MutableLiveData<Event<Unit?>>()
    val completedValue = MutableLiveData<Event<Unit?>>()

    val emailValue = MutableLiveData<String?>()
    /**
     * True when the trimmed email passes the DateUtils check, so whitespace-only input is reduced
     * to empty before it is checked.
     */
    val emailValidation: LiveData<Boolean?> = emailValue.map(EmailValidityMapper)

    private object EmailValidityMapper : (String?) -> Boolean {
        override fun invoke(source: String?): Boolean {
            return !DateUtils.isNullOrEmpty(source?.trim())
        }
    }

    /**
     * loadingValue is emitted first. When the trimmed email is blank, no request is made and no
     * completedValue follows.
     */
    fun submitReset() {
        loadingValue.value = Event(Unit)
        val email = emailValue.value?.trim()
        if (!email.isNullOrBlank()) {
            resetPassword.forgotPassword(
                ForgotPasswordUseCase.ForgotPasswordRequest(email),
                object : UseCaseCallback<ForgotPasswordUseCase.ForgotPasswordResult> {
                    override fun onError(error: ApiError) {
                        handleResetError(error)
                    }

                    override fun onSuccess(response: ForgotPasswordUseCase.ForgotPasswordResult) {
                        // completedValue is emitted before resetSuccess, which carries the email
                        // returned in the response.
                        completedValue.value = Event(Unit)
                        resetSuccess.value = Event(response.email)
                    }
                })
        }
    }

    /**
     * Parses the throwable's message as JSON. For example, {"errors":{"email":["not found"]}}
     * emits emailNotFound. A null or non-JSON message, missing keys, an empty array or any other
     * first entry emits resetFailure, and completedValue follows in every case.
     */
    private fun handleResetError(error: ApiError) {
        var isEmailNotFound = false
        val message = error.throwable?.message
        if (message != null) {
            // An unknown email is reported as errors.email[0] == "not found"
            try {
                val json = JSONObject(message).getJSONObject("errors")
                val emailErrors = json.getJSONArray("email")
                if (emailErrors.length() > 0) isEmailNotFound = emailErrors.getString(0) == "not found"
            } catch (ignore: JSONException) {
            }
        }

        if (isEmailNotFound) emailNotFound.value = Event(Unit)
        else resetFailure.value = Event(Unit)
        completedValue.value = Event(Unit)
    }

    /**
     * Only emits resetTrigger; it does not start a request itself.
     */
    fun triggerReset() {
        resetTrigger.value = Event(Unit)
    }
}
