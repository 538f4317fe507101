package melvalia

import com.adyen.checkout.components.core.CheckoutConfiguration

/**
 * Get MelvaLia configuration from checkout configuration.
 */
fun CheckoutConfiguration.getMelvaLiaConfiguration(): MelvaLiaConfiguration? =
    getConfiguration("econtext_atm") as MelvaLiaConfiguration?
