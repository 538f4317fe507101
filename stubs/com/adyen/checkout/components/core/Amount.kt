// A stand-in for Adyen checkout v5's Amount (com.adyen.checkout.components.core), which is not
// served here: a currency code and a value in minor units.
package com.adyen.checkout.components.core

data class Amount(
    var currency: String? = null,
    var value: Long = 0
)
