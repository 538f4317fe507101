package app.biometric;

/**
 * What BiometricHelper.checkStatus finds: SUCCESS when the device can authenticate with a
 * biometric or the device credential, NOT_ENABLED when it could but nothing is enrolled, ERROR for
 * anything else (no hardware, hardware unavailable, unknown).
 */
public enum BiometricResult {
    SUCCESS,
    NOT_ENABLED,
    ERROR
}
