/*
 * A payment component that hands its delegates and event handler unchanged to BasePaymentComponent
 * and publishes its payment method type key and default setup.
 */
package payments.onlinebanking

import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.onlinebankingcore.internal.ui.OnlineBankingDelegate
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import components.BasePaymentComponent
import setup.ComponentSetup

/**
 * The type string must match the key read by getOnlineBankingSKConfiguration.
 */
class OnlineBankingSKComponent(
    delegate: OnlineBankingDelegate,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler
) : BasePaymentComponent(delegate, genericActionDelegate, actionHandlingComponent, componentEventHandler) {
    companion object {
        @JvmField
        val PAYMENT_METHOD_TYPES = listOf("onlineBanking_SK")
        /**
         * One ComponentSetup, built once with the class and shared by every reader.
         */
        @JvmField
        val DEFAULT_CONFIGURATION = ComponentSetup()
    }
}
