// A stand-in for Adyen checkout v5's card configuration and its DSL (com.adyen.checkout.card),
// which are not served here: only the two card settings the app sets.
package com.adyen.checkout.card

import com.adyen.checkout.components.core.CheckoutConfiguration

class CardConfiguration private constructor(
    val isHolderNameRequired: Boolean,
    val isStorePaymentFieldVisible: Boolean
) {
    class Builder {
        private var holderNameRequired = false
        private var showStorePaymentField = true

        fun setHolderNameRequired(holderNameRequired: Boolean): Builder {
            this.holderNameRequired = holderNameRequired
            return this
        }

        fun setShowStorePaymentField(showStorePaymentField: Boolean): Builder {
            this.showStorePaymentField = showStorePaymentField
            return this
        }

        fun build(): CardConfiguration = CardConfiguration(holderNameRequired, showStorePaymentField)
    }

    companion object {
        const val PAYMENT_METHOD_TYPE = "scheme"
    }
}

/** Adds a card configuration built by [configuration] to this checkout configuration. */
fun CheckoutConfiguration.card(
    configuration: CardConfiguration.Builder.() -> Unit = {}
): CheckoutConfiguration {
    addConfiguration(CardConfiguration.PAYMENT_METHOD_TYPE, CardConfiguration.Builder().apply(configuration).build())
    return this
}
