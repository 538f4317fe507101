// A stand-in for Adyen checkout v5's DropInService (com.adyen.checkout.dropin), which is not
// served here. The app subclasses it to send the shopper's payment to its own server; this
// stand-in has no drop-in UI to drive it, so it only keeps what the subclass sends back
// (lastResult, resultListener) for whoever calls onSubmit/onAdditionalDetails, e.g. a test.
package com.adyen.checkout.dropin

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class DropInService : Service(), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @Volatile
    var lastResult: DropInServiceResult? = null
        private set

    var resultListener: ((DropInServiceResult) -> Unit)? = null

    open fun onSubmit(state: PaymentComponentState<*>) {}

    open fun onAdditionalDetails(actionComponentData: ActionComponentData) {}

    protected fun sendResult(result: DropInServiceResult) {
        lastResult = result
        resultListener?.invoke(result)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
