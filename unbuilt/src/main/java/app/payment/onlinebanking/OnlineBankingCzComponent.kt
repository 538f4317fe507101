package app.payment.onlinebanking

import bankingcomponent.BaseOnlineBankingComponent
import bankingdelegate.ComponentDelegate
import bankingcz.OnlineBankingCzComponentState
import bankingcz.OnlineBankingCzConfiguration
import bankingcz.OnlineBankingCzCore
import bankingcz.OnlineBankingCzFactory
import actionhandler.ActionHandlingComponent
import checkoutconfig.CheckoutConfiguration
import genericaction.GenericActionDelegate
import componentevent.ComponentEventHandler
import componentoptions.ComponentOptions
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingCZPaymentMethod
import paymentrequest.PaymentRequest

/**
 * Czech variant of the online-banking component. The base class does the shared work, and this
 * class supplies the Czech core class, state, payment method and configuration.
 */
class OnlineBankingCzComponent(
    paymentRequest: PaymentRequest? = null,
    options: ComponentOptions? = null,
) : BaseOnlineBankingComponent<
    OnlineBankingCzConfiguration,
    OnlineBankingCzComponentState,
    OnlineBankingCZPaymentMethod,
    OnlineBankingCzCore,
>(
    OnlineBankingCzCore::class.java,
    paymentRequest,
    options,
) {

    override val supportedPaymentMethods: List<String>
        get() = OnlineBankingCzCore.SUPPORTED_PAYMENT_METHODS

    /**
     * A fixed document URL is returned on every call. It does not depend on the configuration or
     * the locale.
     */
    override val privacyPolicyUrl: String
        get() = "https://static.payu.com/sites/terms/files/payu_privacy_policy_cs.pdf"

    override fun createComponent(
        delegate: ComponentDelegate,
        genericActionDelegate: GenericActionDelegate,
        actionHandlingComponent: ActionHandlingComponent,
        componentEventHandler: ComponentEventHandler,
    ) = OnlineBankingCzCore(delegate, genericActionDelegate, actionHandlingComponent, componentEventHandler)

    /**
     * Both flags are passed through unchanged, so validity and readiness are decided by the
     * caller.
     */
    override fun createComponentState(
        data: PaymentComponentData<OnlineBankingCZPaymentMethod>,
        isInputValid: Boolean,
        isReady: Boolean,
    ) = OnlineBankingCzComponentState(data, isInputValid, isReady)

    /**
     * Each call returns a fresh, empty payment method object.
     */
    override fun createPaymentMethod() = OnlineBankingCZPaymentMethod()

    /**
     * Configuration comes only from the factory, built from the whole checkout configuration.
     */
    override fun createConfiguration(checkoutConfiguration: CheckoutConfiguration) =
        OnlineBankingCzFactory.create(checkoutConfiguration)
}
