/*
 * Reads a fixed-key checkout configuration entry; the cast throws if absent.
 */
package app.paybybank

import com.adyen.checkout.components.core.CheckoutConfiguration

fun CheckoutConfiguration.getPayByBankConfiguration(): PayByBankConfiguration {
   return this["paybybank_AIS_DD"] as PayByBankConfiguration
}
