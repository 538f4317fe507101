/*
 * Builds InstantComponentParams from two parts. The first is the shared parameters that the mapper
 * derives from the checkout configuration, the locale and the optional payment request and
 * details. The second is an action-handling method, taken from a configuration matching the
 * payment method's type, else from the default configuration, else PREFER_NATIVE.
 */
package app.instant

import com.adyen.checkout.components.core.ActionHandlingMethod
import com.adyen.checkout.components.core.CheckoutConfiguration
import app.dialog.ActionHandlingConfigResolver
import com.adyen.checkout.components.core.internal.ui.model.CommonComponentParamsMapper
import app.timer.PaymentDetails2
import app.timer.PaymentRequest2
import com.adyen.checkout.components.core.PaymentMethod
import java.util.Locale

class InstantComponentParamsFactory internal constructor(private val commonComponentParamsMapper: CommonComponentParamsMapper) {
    fun createInstantComponentParams(
        checkoutConfiguration: CheckoutConfiguration,
        deviceLocale: Locale,
        paymentRequest: PaymentRequest2?,
        paymentDetails: PaymentDetails2?,
        paymentMethod: PaymentMethod,
    ): InstantComponentParams {
        // Destructuring keeps only the first component of the mapper's result and drops the rest.
        val (commonComponentParams) = commonComponentParamsMapper.map(
            checkoutConfiguration,
            deviceLocale,
            paymentRequest,
            paymentDetails
        )

        // A null type skips the type lookup. Both a null type and a type with no match fall back
        // to the default configuration, which may itself be null.
        val bottomSheetDialogConfiguration =
            paymentMethod.type?.let {
                ActionHandlingConfigResolver.findByType(checkoutConfiguration, it)
            }
                ?: ActionHandlingConfigResolver.findDefault(checkoutConfiguration)

        // Null from both lookups gives PREFER_NATIVE.
        val actionHandlingMethod =
            bottomSheetDialogConfiguration?.actionHandlingMethod ?: ActionHandlingMethod.PREFER_NATIVE

        return InstantComponentParams(commonComponentParams, actionHandlingMethod)
    }
}
