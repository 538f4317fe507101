package melvalia

import action.GenericActionDelegate
import base.BaseComponent
import delegate.PaymentDelegate
import events.ComponentEventHandler
import handling.ActionHandlingComponent
import provider.PayEasyComponentProvider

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
