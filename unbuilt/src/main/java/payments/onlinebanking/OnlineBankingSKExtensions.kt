package payments.onlinebanking

import checkout.CheckoutConfiguration

/**
 * Throws if nothing, or another configuration type, is stored under "onlineBanking_SK".
 */
internal fun CheckoutConfiguration.getOnlineBankingSKConfiguration(): OnlineBankingSKConfiguration {
    return getConfiguration(
        "onlineBanking_SK") as OnlineBankingSKConfiguration
}
