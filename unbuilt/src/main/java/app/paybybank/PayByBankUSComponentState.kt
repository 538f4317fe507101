/*
 * An immutable payment component state holding payment data plus input-valid and ready flags, with
 * value-style equality, hashing and string form over those three fields.
 */
package app.paybybank

import com.adyen.checkout.components.core.PaymentComponentState as ComponentState
import com.adyen.checkout.components.core.PaymentComponentData

class PayByBankUSComponentState(
    private val data: PaymentComponentData,
    private val inputValid: Boolean,
    private val ready: Boolean
) : ComponentState {

    override val isInputValid: Boolean
        get() = inputValid

    override fun getData(): PaymentComponentData {
        return data;
    }

    override fun isReady(): Boolean {
        return ready
    }

    /**
     * Validity is delegated to the library's DefaultValidation helper instead of combining the two
     * flags here.
     */
    override fun isValid(): Boolean {
        return ComponentState.DefaultValidation.isValid(this);
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayByBankUSComponentState) return false

        if (data != other.data) return false
        if (inputValid != other.inputValid) return false
        return ready == other.ready
    }

    /**
     * Combines the three fields with the usual 31-multiplier scheme, so states that are equal by
     * equals always share a hash code.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + inputValid.hashCode()
        result = 31 * result + ready.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayByBankUSComponentState(data=$data, isInputValid=$inputValid, isReady=$ready)"
    }
}
