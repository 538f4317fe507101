package welsania

import app.component.action.ActionHandlingComponent
import app.component.base.BasePaymentComponent
import app.component.defaults.DefaultPaymentConfiguration
import app.component.delegate.PaymentDelegate
import app.component.event.ComponentEventHandler
import app.component.genericaction.GenericActionDelegate

public class WelsaNiaComponent(
    delegate: PaymentDelegate,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler,
) : BasePaymentComponent<
    WelsaNiaConfiguration,
    WelsaNiaComponentState>(
    delegate,
    genericActionDelegate,
    actionHandlingComponent,
    componentEventHandler
) {

    public companion object {
        @JvmField
        public val defaultConfiguration: DefaultPaymentConfiguration = DefaultPaymentConfiguration()

        /**
         * The suppression keeps this list public. Its type string is the same key that
         * getWelsaNiaConfiguration looks up.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        @JvmField
        public val supportedPaymentMethodTypes: List<String> = listOf("onlineBanking_PL")
    }
}
