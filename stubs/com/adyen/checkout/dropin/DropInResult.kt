// A stand-in for Adyen checkout v5's drop-in results (com.adyen.checkout.dropin), which are not
// served here: how a drop-in payment ended, and the callback that receives it.
package com.adyen.checkout.dropin

sealed class DropInResult {
    class CancelledByUser : DropInResult()
    class Error(val reason: String?) : DropInResult()
    class Finished(val result: String) : DropInResult()
}

fun interface DropInCallback {
    fun onDropInResult(dropInResult: DropInResult)
}

class ErrorDialog(
    val title: String? = null,
    val message: String? = null
)
