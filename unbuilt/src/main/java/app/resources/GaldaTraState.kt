/*
 * An immutable payment component state holding payment data plus input-valid and ready flags,
 * which isInputValid and isReady return unchanged. It has value semantics: equals, hashCode and
 * toString all use the same three fields.
 */
package app.resources

import com.adyen.checkout.components.core.PaymentComponentState as ComponentState
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails

class GaldaTraState(
    override val data: PaymentComponentData<PaymentMethodDetails>,
    private val inputValid: Boolean,
    private val ready: Boolean
) : ComponentState<PaymentMethodDetails> {

    override fun isInputValid() = inputValid

    /**
     * Two states are equal only when data and both flags match, so only a real change counts as
     * different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GaldaTraState) return false

        if (data != other.data) return false
        if (inputValid != other.inputValid) return false
        if (ready != other.ready) return false

        return true
    }

    /**
     * Hashes the same fields as equals, so equal states always share a hash code.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + inputValid.hashCode()
        result = 31 * result + ready.hashCode()
        return result
    }

    override fun isReady() = ready

    override fun toString() = "GaldaTraState(data=$data, isInputValid=$inputValid, isReady=$ready)"
}
