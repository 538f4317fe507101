package galdatra

import com.adyen.checkout.components.core.ActionHandlingMethod
import com.adyen.checkout.components.core.CheckoutConfiguration
import app.resources.TwintPaymentDetails
import app.resources.getTwintPaymentDetails
import com.adyen.checkout.components.core.internal.ui.model.CommonComponentParams
import com.adyen.checkout.components.core.internal.ui.model.CommonComponentParamsMapper
import app.timer.PaymentDetails2
import app.timer.PaymentRequest2
import java.util.Locale

/**
 * Builds [GaldaTraParams] from the checkout configuration.
 */
internal class GaldaTraParamsFactory(
    private val commonComponentParamsMapper: CommonComponentParamsMapper
) {

    // The payment details take precedence over the Twint configuration; shown when neither decides.
    private fun isStorePaymentFieldVisible(
        paymentDetails: PaymentDetails2?,
        twintPaymentDetails: TwintPaymentDetails?
    ): Boolean = paymentDetails?.storeDetails ?: twintPaymentDetails?.storeDetails ?: true

    /** Maps the [CheckoutConfiguration] to a [GaldaTraParams] instance.
     *
     * @param checkoutConfiguration the checkout configuration
     * @param deviceLocale the locale of the device
     * @param deprecatedPaymentRequest optional request, passed on to the common mapper
     * @param paymentDetails optional details, passed on to the common mapper
     */
    fun createComponentParams(
        checkoutConfiguration: CheckoutConfiguration,
        deviceLocale: Locale,
        deprecatedPaymentRequest: PaymentRequest2?,
        paymentDetails: PaymentDetails2?,
    ): GaldaTraParams {
        // The mapper returns both the common params and the payment details. The returned details
        // are used below, not the ones passed in.
        val result = commonComponentParamsMapper.map(
            checkoutConfiguration,
            deviceLocale, deprecatedPaymentRequest, paymentDetails
        )
        // Twint-specific settings read from the same checkout configuration.
        val config = checkoutConfiguration.getTwintPaymentDetails()

        return createComponentParams(
            result.commonComponentParams,
            result.paymentDetails,
            deprecatedPaymentRequest,
            config
        )
    }

    /**
     * Combines the already mapped common params with the Twint settings. Each flag falls back to a
     * fixed default when its sources are null.
     */
    private fun createComponentParams(
        checkoutConfiguration: CommonComponentParams,
        paymentDetails: PaymentDetails2?,
        deprecatedPaymentRequest: PaymentRequest2?,
        twintPaymentDetails: TwintPaymentDetails?
    ): GaldaTraParams {
        // A value from the request wins. Otherwise the Twint details decide, and the button is
        // shown when neither gives a value.
        val isSubmitButtonVisible = deprecatedPaymentRequest?.submitButtonVisible
            ?: twintPaymentDetails?.storePaymentMethod ?: true

        val storeDetailsAvailable = isStorePaymentFieldVisible(paymentDetails, twintPaymentDetails)

        // Falls back to PREFER_NATIVE when there are no Twint details or they set no mode.
        val actionHandlingMethod =
            twintPaymentDetails?.mode ?: ActionHandlingMethod.PREFER_NATIVE

        return GaldaTraParams(
            checkoutConfiguration,
            isSubmitButtonVisible,
            storeDetailsAvailable,
            actionHandlingMethod
        )
    }
}
