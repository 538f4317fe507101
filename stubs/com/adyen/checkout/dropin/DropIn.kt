// A stand-in for Adyen checkout v5's DropIn entry point (com.adyen.checkout.dropin), which is not
// served here. There is no drop-in UI and nothing is charged: a started payment ends cancelled by
// the shopper (DropInResult.CancelledByUser), delivered to the registered callback on the main
// thread, unless a test's own call to setNextResult chose another outcome for the next payment.
package com.adyen.checkout.dropin

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.PaymentMethodsApiResponse

/** What startPayment hands to the launcher. */
class DropInResultContractParams(
    val checkoutConfiguration: CheckoutConfiguration,
    val paymentMethodsApiResponse: PaymentMethodsApiResponse,
    val serviceClass: Class<out DropInService>
)

object DropIn {

    private var nextResult: DropInResult? = null

    /** The last payment started, for tests to read; null until one starts. */
    @JvmStatic
    var lastStartedPayment: DropInResultContractParams? = null
        private set

    /** Test hook: the outcome of the next started payment (then back to cancelled). */
    @JvmStatic
    fun setNextResult(result: DropInResult?) {
        nextResult = result
    }

    @JvmStatic
    fun registerForDropInResult(
        caller: ActivityResultCaller,
        callback: DropInCallback
    ): ActivityResultLauncher<DropInResultContractParams> = DropInLauncher(callback)

    @JvmStatic
    fun startPayment(
        context: Context,
        dropInLauncher: ActivityResultLauncher<*>,
        paymentMethodsApiResponse: PaymentMethodsApiResponse,
        checkoutConfiguration: CheckoutConfiguration,
        serviceClass: Class<out DropInService>
    ) {
        val params = DropInResultContractParams(checkoutConfiguration, paymentMethodsApiResponse, serviceClass)
        lastStartedPayment = params
        @Suppress("UNCHECKED_CAST")
        (dropInLauncher as ActivityResultLauncher<DropInResultContractParams>).launch(params)
    }

    private fun takeResult(): DropInResult {
        val result = nextResult ?: DropInResult.CancelledByUser()
        nextResult = null
        return result
    }

    private class DropInContract : ActivityResultContract<DropInResultContractParams, DropInResult?>() {
        override fun createIntent(context: Context, input: DropInResultContractParams): Intent =
            Intent().setClassName(context, input.serviceClass.name)

        override fun parseResult(resultCode: Int, intent: Intent?): DropInResult? = null
    }

    private class DropInLauncher(private val callback: DropInCallback) :
        ActivityResultLauncher<DropInResultContractParams>() {
        private var registered = true

        override fun launch(input: DropInResultContractParams, options: ActivityOptionsCompat?) {
            val result = takeResult()
            Handler(Looper.getMainLooper()).post {
                if (registered) callback.onDropInResult(result)
            }
        }

        override fun unregister() {
            registered = false
        }

        override val contract: ActivityResultContract<DropInResultContractParams, *> = DropInContract()
    }
}
