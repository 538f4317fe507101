package melvalia

import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import base.BaseComponent
import com.adyen.checkout.components.core.internal.ui.PaymentComponentDelegate as PaymentDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import com.adyen.checkout.payeasy.internal.provider.PayEasyComponentProvider

/**
 * Component for MelvaLia payments.
 */
class MelvaLiaComponent internal constructor(
    delegate: PaymentDelegate,
    genericActionDelegate: GenericActionDelegate,
    actionHandlingComponent: ActionHandlingComponent,
    componentEventHandler: ComponentEventHandler
) : BaseComponent(delegate, genericActionDelegate, actionHandlingComponent, componentEventHandler) {

    companion object {
        @JvmField
        val PROVIDER = PayEasyComponentProvider()

        /**
         * The type string listed here is the same key getMelvaLiaConfiguration passes to
         * getConfiguration, so both must change together.
         */
        @JvmField
        val supportedTypes: List<String> = listOf("econtext_atm")
    }
}
