// A stand-in for Adyen checkout v5's DropInServiceResult (com.adyen.checkout.dropin), which is not
// served here: what the app's DropInService answers after a submit or a details call.
package com.adyen.checkout.dropin

sealed class DropInServiceResult {
    class Finished(val result: String) : DropInServiceResult()
    class Action(val action: com.adyen.checkout.components.core.action.Action) : DropInServiceResult()
    class Error(
        val errorDialog: ErrorDialog? = null,
        val reason: String? = null,
        val dismissDropIn: Boolean = false
    ) : DropInServiceResult()
}
