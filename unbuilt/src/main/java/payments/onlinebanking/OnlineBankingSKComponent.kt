package payments.onlinebanking

import events.ComponentEventHandler
import delegate.OnlineBankingDelegate
import genericaction.GenericActionDelegate
import actionhandling.ActionHandlingComponent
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
        @JvmField
        val DEFAULT_CONFIGURATION = ComponentSetup()
    }
}
