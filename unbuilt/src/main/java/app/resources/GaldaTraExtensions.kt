package app.resources

import checkout.CheckoutConfiguration

/**
 * Passes the "twint" key to get, with the result typed as TwintPaymentDetails.
 */
fun CheckoutConfiguration.getTwintPaymentDetails(): TwintPaymentDetails = get("twint")
