/*
 * Immutable state of an EPS payment component: the payment data plus input-validity and readiness
 * flags. isInputValid and isReady return these flags unchanged through the PaymentComponentState
 * interface.
 */
package eps

import com.adyen.checkout.components.core.PaymentComponentState as ComponentState
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod

internal data class EpsComponentState(
    override val data: PaymentComponentData<EPSPaymentMethod>,
    private val isInputValid: Boolean,
    private val isReady: Boolean
) : ComponentState<EPSPaymentMethod> {

    override fun isInputValid(): Boolean {
        return isInputValid
    }

    override fun isReady(): Boolean {
        return isReady
    }

    override fun toString(): String {
        return "EPSComponentState(data=$data, isInputValid=$isInputValid, isReady=$isReady)"
    }
}
