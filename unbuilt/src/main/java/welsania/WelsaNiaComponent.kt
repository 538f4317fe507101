/*
 * Builds the payment component by handing all four constructor arguments unchanged to
 * BasePaymentComponent, typed with WelsaNiaConfiguration and WelsaNiaComponentState.
 */
package welsania

import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import app.component.base.BasePaymentComponent
import app.component.defaults.DefaultPaymentConfiguration
import com.adyen.checkout.components.core.internal.ui.PaymentComponentDelegate as PaymentDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate

/**
 * The class body holds only the companion object, so instance behavior comes from
 * BasePaymentComponent and the delegates passed in.
 */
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
        /**
         * With JvmField, Java code reads this as a static field on WelsaNiaComponent rather than
         * through a companion getter.
         */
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
