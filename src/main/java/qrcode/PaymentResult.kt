/*
 * Outcomes of a payment: success, failure with its cause, or permission denied.
 */
package qrcode

sealed class PaymentResult {
    sealed class Result : PaymentResult() {
        data object Success : Result()
        data class Failure(val throwable: Throwable) : Result()
        data object PermissionDenied : Result()
    }
}
