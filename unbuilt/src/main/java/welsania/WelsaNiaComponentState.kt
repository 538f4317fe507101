/*
 * Immutable payment component state that pairs the payment data for WelsaNiaPaymentMethod with
 * flags for input validity and readiness.
 */
package welsania

import com.adyen.checkout.components.core.PaymentComponentState as ComponentState
import com.adyen.checkout.components.core.PaymentComponentData

public data class WelsaNiaComponentState(
    override val data: PaymentComponentData<WelsaNiaPaymentMethod>,
    override val isInputValid: Boolean,
    override val isReady: Boolean
) : ComponentState<WelsaNiaPaymentMethod>
