// A stand-in for Adyen checkout v5's CheckoutConfiguration (com.adyen.checkout.components.core),
// which is not served here: the environment, client key and amount, plus the per-method
// configurations that the configuration block adds (see com.adyen.checkout.card.card).
package com.adyen.checkout.components.core

import com.adyen.checkout.core.Environment

class CheckoutConfiguration(
    val environment: Environment,
    val clientKey: String,
    val amount: Amount? = null,
    configurationBlock: CheckoutConfiguration.() -> Unit = {}
) {
    private val configurations = LinkedHashMap<String, Any>()

    init {
        configurationBlock()
    }

    fun addConfiguration(paymentMethodType: String, configuration: Any) {
        configurations[paymentMethodType] = configuration
    }

    fun getConfiguration(paymentMethodType: String): Any? = configurations[paymentMethodType]
}
