/*
 * Holds the payment data plus the input-valid and ready flags. Equality, hashing and toString all
 * use exactly these three fields, as a data class would.
 */
package melvalia

import com.adyen.checkout.components.core.PaymentComponentState as ComponentState
import com.adyen.checkout.components.core.PaymentComponentData

class MelvaLiaComponentState internal constructor(
    override val data: PaymentComponentData<MelvaLiaPaymentMethod>,
    override val isInputValid: Boolean,
    override val isReady: Boolean,
) : ComponentState<MelvaLiaPaymentMethod> {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MelvaLiaComponentState) {
            return false
        }

        if (data != other.data) return false
        if (isInputValid != other.isInputValid) return false
        if (isReady != other.isReady) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        // Mixes the hashes with the usual 31 multiplier over the same fields equals compares, so
        // equal states hash alike.
        result = 31 * result + isInputValid.hashCode()
        result = 31 * result + isReady.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelvaLiaComponentState(data=$data, isInputValid=$isInputValid, isReady=$isReady)"
    }
}
