package app.payment2

import Y1.g_2
import com.adyen.checkout.components.core.internal.PaymentComponent

// Returns the first component registered under one of the known keys.
fun g_2.findComponent(): PaymentComponent? {
    for (key in ComponentKeys.keys) {
        (g(key) as PaymentComponent?)?.let {
            return it
        }
    }
    return null
}
