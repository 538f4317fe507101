/*
 * Holds the online banking SK component's payment data together with its input-valid and ready
 * flags.
 */
package payments.onlinebanking

import com.adyen.checkout.components.core.PaymentComponentState as ComponentState

import com.adyen.checkout.components.core.PaymentComponentData

data class OnlineBankingSKComponentState(
    override val data: PaymentComponentData,
    override val isInputValid: Boolean,
    override val isReady: Boolean
) : ComponentState
