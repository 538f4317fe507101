/*
 * Plugs the Adyen Checkout Czech online banking component into the app's generic online banking
 * base class. The base gets the core component class, an optional payment request and optional
 * options. This subclass fills in the parts that depend on the payment method: the supported
 * method types, a privacy policy address, and factories for the core component, its state, an
 * empty payment method and the configuration.
 */
package app.payment.onlinebanking

import com.adyen.checkout.onlinebankingcore.internal.OnlineBankingComponent as BaseOnlineBankingComponent
import com.adyen.checkout.components.core.internal.ui.ComponentDelegate
import com.adyen.checkout.onlinebankingcz.OnlineBankingCZComponentState as OnlineBankingCzComponentState
import com.adyen.checkout.onlinebankingcz.OnlineBankingCZConfiguration as OnlineBankingCzConfiguration
import com.adyen.checkout.onlinebankingcz.OnlineBankingCZComponent as OnlineBankingCzCore
import bankingcz.OnlineBankingCzFactory
import com.adyen.checkout.action.core.internal.ActionHandlingComponent
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.internal.ComponentEventHandler
import componentoptions.ComponentOptions
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingCZPaymentMethod
import paymentrequest.PaymentRequest

/**
 * Both constructor arguments default to null and are passed to the base unchanged, along with the
 * core class.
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

    /**
     * Reads the list from the core component, so the supported types follow whatever the library
     * declares.
     */
    override val supportedPaymentMethods: List<String>
        get() = OnlineBankingCzCore.SUPPORTED_PAYMENT_METHODS

    /**
     * Returns a fixed PDF address that is the same for every instance and does not depend on the
     * configuration.
     */
    override val privacyPolicyUrl: String
        get() = "https://static.payu.com/sites/terms/files/payu_privacy_policy_cs.pdf"

    /**
     * Builds the core component from the four delegates, in the same order as its constructor
     * takes them.
     */
    override fun createComponent(
        delegate: ComponentDelegate,
        genericActionDelegate: GenericActionDelegate,
        actionHandlingComponent: ActionHandlingComponent,
        componentEventHandler: ComponentEventHandler,
    ) = OnlineBankingCzCore(delegate, genericActionDelegate, actionHandlingComponent, componentEventHandler)

    /**
     * The data and both flags are passed into the state unchanged.
     */
    override fun createComponentState(
        data: PaymentComponentData<OnlineBankingCZPaymentMethod>,
        isInputValid: Boolean,
        isReady: Boolean,
    ) = OnlineBankingCzComponentState(data, isInputValid, isReady)

    /**
     * Returns a new, empty payment method object on each call.
     */
    override fun createPaymentMethod() = OnlineBankingCZPaymentMethod()

    /**
     * Building the configuration is left to OnlineBankingCzFactory, which reads from the given
     * CheckoutConfiguration.
     */
    override fun createConfiguration(checkoutConfiguration: CheckoutConfiguration) =
        OnlineBankingCzFactory.create(checkoutConfiguration)
}
