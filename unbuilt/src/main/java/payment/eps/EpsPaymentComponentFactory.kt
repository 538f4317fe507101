/*
 * Supplies the EPS-specific parts to a shared base factory. The base receives EpsComponent's
 * class, the optional payment request and view model, and a true flag. Each override then supplies
 * one EPS piece, and every factory method builds a new instance, so nothing is shared between
 * calls.
 */
package payment.eps

import smartcheck.SmartCheckResultViewModel
import app.timer.PaymentRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.EPSPaymentMethod
import eps.EpsComponent
import eps.EpsComponentState
import eps.EpsPaymentDetails
import eps.getEpsData
import componentfactory.BasePaymentComponentFactory
import bottomsheet.BottomSheetDialog
import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler

class EpsPaymentComponentFactory(
    paymentRequest: PaymentRequest? = null,
    viewModel: SmartCheckResultViewModel? = null
) : BasePaymentComponentFactory<EpsComponent>(
    EpsComponent::class.java,
    paymentRequest,
    viewModel,
    true
) {

    /**
     * The supported types are whatever EpsComponent.paymentMethodTypes lists.
     */
    override fun getSupportedConfigs(): List<String?>? = EpsComponent.paymentMethodTypes

    override fun createComponent(
        delegate: BottomSheetDialog,
        genericActionDelegate: GenericActionDelegate,
        actionHandlingComponent: ActionHandlingComponent,
        componentEventHandler: ComponentEventHandler
    ): EpsComponent {
        // The four collaborators pass straight through in the order received, with the bottom
        // sheet as the first argument.
        return EpsComponent(
            delegate,
            genericActionDelegate,
            actionHandlingComponent,
            componentEventHandler
        )
    }

    override fun createOutputData(
        data: PaymentComponentData<EPSPaymentMethod?>,
        inputValid: Boolean,
        ready: Boolean
    ): EpsComponentState? {
        // No checks here; validity and readiness are taken from the caller as given.
        return EpsComponentState(data, inputValid, ready)
    }

    override fun createPaymentMethod(): EPSPaymentMethod? {
        return EPSPaymentMethod()
    }

    /**
     * Settings are read from the checkout configuration by getEpsData, whose result may be null.
     */
    override fun createConfiguration(checkoutConfiguration: CheckoutConfiguration): EpsPaymentDetails? = getEpsData(checkoutConfiguration)
}
