/*
 * Answers whether the device can authenticate with a weak or strong biometric or with the device
 * credential, and supplies the settings intent for enrolling one. checkStatus folds the
 * BiometricManager result into BiometricResult values, which BiometricAuthenticator checks before
 * prompting.
 */
package app.biometric

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

object BiometricHelper {

    val enrollIntent: Intent
        get() =
            when {
                // API 30 and above opens biometric enrollment, API 28–29 opens fingerprint
                // enrollment, and older versions open the general security settings.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                else -> Intent(Settings.ACTION_SECURITY_SETTINGS)
            }

    /**
     * Check status of biometric capability. Returns one of:
     * [BiometricResult]
     * @param context Context
     */
    fun checkStatus(context: Context): BiometricResult =
        when (BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK or BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {
            BIOMETRIC_SUCCESS -> BiometricResult.SUCCESS
            // No enrolled biometric or credential is the only case that maps to NOT_ENABLED rather
            // than the generic ERROR.
            BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricResult.NOT_ENABLED
            // Both hardware cases are logged at info level before mapping to ERROR. Any other
            // code, such as a required security update, maps to ERROR without a log.
            BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.i(BiometricHelper::class.java.simpleName, "No biometric features available on this device.")
                BiometricResult.ERROR
            }
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.i(BiometricHelper::class.java.simpleName, "Biometric features are currently unavailable.")
                BiometricResult.ERROR
            }
            else -> BiometricResult.ERROR
        }

}
