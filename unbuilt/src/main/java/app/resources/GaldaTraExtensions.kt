/*
 * Reads the configuration stored under "twint" as TwintPaymentDetails.
 */
package app.resources

import com.adyen.checkout.components.core.CheckoutConfiguration

fun CheckoutConfiguration.getTwintPaymentDetails(): TwintPaymentDetails = get("twint")
