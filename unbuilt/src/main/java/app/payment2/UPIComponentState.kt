/*
 * Holds an immutable payment component state for UPI: the payment data plus input-valid and ready
 * flags, with value-based equality and a readable toString.
 */
package app.payment2

import com.adyen.checkout.components.core.PaymentComponentState as ComponentState
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.UPIPaymentMethod as UpiDetails

class UPIComponentState(

    override val data: PaymentComponentData<UpiDetails>,

    private val inputValid: Boolean,

    private val ready: Boolean
) : ComponentState<UpiDetails> {

    /**
     * Equality compares data and both flags. hashCode combines the same three fields with a
     * multiplier of 31, so equal states hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UPIComponentState) return false
        if (data != other.data) return false
        if (inputValid != other.inputValid) return false
        if (ready != other.ready) return false
        return true
    }

    /**
     * Both flags are fixed at construction from the constructor values.
     */
    override val isInputValid = inputValid

    override val isReady = ready

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + inputValid.hashCode()
        result = 31 * result + ready.hashCode()
        return result
    }

    override fun toString(): String =
        "UPIComponentState(data=$data, isInputValid=$inputValid, isReady=$ready)"
}
