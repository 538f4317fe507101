/*
 * Reads the EPS details from the configuration through getPaymentMethodDetails with the key "eps".
 */
package eps

import com.adyen.checkout.components.core.CheckoutConfiguration

@JvmSynthetic
internal fun CheckoutConfiguration.getEpsData(): EpsPaymentDetails {
    return getPaymentMethodDetails("eps")
}
