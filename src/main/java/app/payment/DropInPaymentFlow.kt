/*
 * Starts a drop-in card checkout for a product. setActivity and setLauncher must be called first
 * to store the host activity and result launcher. startPayment then builds an Amount from the
 * product, picks the environment from a config flag and builds a checkout configuration. It turns
 * the supplied payment-methods JSON into a response object and passes all of these, with
 * DrareTroDropInService, to the drop-in.
 */
package app.payment

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import app.res.PaymentConfig
import com.adyen.checkout.card.card
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import com.adyen.checkout.core.Environment
import com.draretro.ui.domains.payment.dropin.DrareTroDropInService
import com.adyen.checkout.dropin.DropIn as PaymentResultLauncher
import org.json.JSONObject
import app.product.Product

class DropInPaymentFlow : app.payment.PaymentFlow {
    private var activity: Activity? = null
    private var launcher: ActivityResultLauncher<*>? = null

    override fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    override fun setLauncher(launcher: ActivityResultLauncher<*>?) {
        this.launcher = launcher
    }

    override fun startPayment(
        product: Product,
        paymentResponse: JSONObject
    ) {
        // If no activity has been set, the call returns without doing anything or reporting an
        // error.
        activity?.let { act ->

            val currency = product.currency
            // The price in minor units of its currency (9.9 EUR is 990)
            val priceInMinorUnit = product.amount
            val amount = Amount(
                currency = currency,
                value = priceInMinorUnit
            )

            // When the flag is off, payments go to the Europe live environment rather than the
            // test one.
            val environment = if (PaymentConfig.DROPIN_ENVIRONMENT_TEST_MODE) {
                Environment.TEST
            } else {
                Environment.EUROPE
            }

            val checkoutConfiguration = CheckoutConfiguration(
                environment = environment,
                clientKey = "YOUR_ADYEN_CLIENT_KEY",
                amount = amount
            ) {
                // The card form asks for the holder name and does not offer to store the card.
                card {
                    setHolderNameRequired(true)
                    setShowStorePaymentField(false)
                }
            }

            // paymentResponse must already hold the payment-methods response JSON; the drop-in
            // lists the methods the shopper can choose from this object.
            val paymentMethodsApiResponse =
                PaymentMethodsApiResponse.SERIALIZER.deserialize(paymentResponse)

            // If the launcher is null, nothing is launched, even when the activity is set.
            launcher?.let {
                PaymentResultLauncher.startPayment(
                    act,
                    it,
                    paymentMethodsApiResponse,
                    checkoutConfiguration,
                    DrareTroDropInService::class.java
                )
            }
        }
    }
}
