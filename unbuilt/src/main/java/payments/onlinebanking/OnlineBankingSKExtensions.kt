/*
 * Fetches the "onlineBanking_SK" entry of a CheckoutConfiguration; the cast throws if the entry
 * has another type.
 */
package payments.onlinebanking

import com.adyen.checkout.components.core.CheckoutConfiguration

internal fun CheckoutConfiguration.getOnlineBankingSKConfiguration(): OnlineBankingSKConfiguration {
    return getConfiguration(
        "onlineBanking_SK") as OnlineBankingSKConfiguration
}
