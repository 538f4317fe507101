/*
 * Builds an eps component by passing its delegate, action delegate, action-handling component and
 * event handler straight to BaseComponent, with a companion that exposes a shared factory and the
 * "eps" type list.
 */
package eps

import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import component.BaseComponent
import com.adyen.checkout.components.core.internal.ui.ComponentDelegate
import payment.eps.EpsPaymentComponentFactory
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate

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
