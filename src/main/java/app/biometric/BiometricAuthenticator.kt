/*
 * Runs a biometric or device-credential prompt on the caller's activity and reports the outcome
 * through a use-case callback. authenticate first asks BiometricHelper whether the device can
 * authenticate, then builds the executor, the prompt and the prompt info in that order and shows
 * the prompt. Each call replaces all three lateinit fields.
 */
package app.biometric

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.R
import com.draretro.ui.base.BaseActivity
import java.util.concurrent.Executor

class BiometricAuthenticator() : UseCase() {

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    class AuthRequest(val activity: BaseActivity)

    class AuthSuccess : UseCase.ApiSuccess

    fun authenticate(authRequest: AuthRequest, callback: UseCaseCallback<in AuthSuccess>?) {
        val biometricResult = BiometricHelper.checkStatus(authRequest.activity)
        // Any status other than SUCCESS, including NOT_ENABLED, skips the prompt and reports
        // onSuccess at once.
        if (biometricResult != BiometricResult.SUCCESS) {
            callback?.onSuccess(AuthSuccess())
            return
        }

        executor = ContextCompat.getMainExecutor(authRequest.activity)
        // Callbacks run on the main executor. onAuthenticationFailed is not overridden, so a
        // rejected attempt leaves the prompt open and the callback hears nothing until success or
        // error.
        biometricPrompt = BiometricPrompt(authRequest.activity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int,
                                                   errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // The error code appears both in the message text and as the ApiError code.
                    callback?.onError(ApiError(Throwable("Authentication error - $errorCode: $errString"), errorCode))
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    callback?.onSuccess(AuthSuccess())
                }
            })

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(authRequest.activity.getString(R.string.biometrics_title))
            .setAllowedAuthenticators(BIOMETRIC_WEAK or BIOMETRIC_STRONG or DEVICE_CREDENTIAL)
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}
