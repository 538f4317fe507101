package eps

import actionhandling.ActionHandlingComponent
import component.BaseComponent
import delegate.ComponentDelegate
import payment.eps.EpsPaymentComponentFactory
import eventhandler.ComponentEventHandler
import genericaction.GenericActionDelegate

internal class EpsComponent(
    delegate: ComponentDelegate,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler
) : BaseComponent(delegate, genericActionDelegate, actionHandlingComponent, componentEventHandler) {

    companion object {
        @JvmField
        internal val defaultStyle = EpsPaymentComponentFactory()

        /**
         * Payment method types this component handles; getEpsData reads details under the same
         * "eps" key.
         */
        @JvmField
        val paymentMethodTypes = listOf("eps")
    }
}
