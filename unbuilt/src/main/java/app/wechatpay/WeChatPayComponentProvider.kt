/*
 * Builds WeChat Pay components for the Adyen checkout SDK. createComponent relies on the provider
 * interface's default createComponent and casts its result. createViewModelComponent gets a
 * WeChatPayViewModel from the view-model store under the given key. On first creation, it
 * assembles the checkout component with createCheckoutComponentState and forwards each observed
 * result to the callback. The constructor's optional dependencies reach the component parameters
 * and the checkout component. supportsAction limits which actions count, based on the action type
 * and the payment method type.
 */
package app.wechatpay

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.ComponentCallback as PaymentCallback
import component.HandleHolder
import component.ResultHolder
import component.ServiceOptions
import dependency.SmartCheckResultViewModel
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.adyen.checkout.components.core.internal.ui.model.CommonComponentParamsMapper
import app.timer.ComponentParamsFactory
import app.timer.PaymentRequest2
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.core.internal.util.LocaleProvider
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.adyen.checkout.components.core.internal.provider.PaymentComponentProvider as ComponentFactory
import stateowner.StateRegistryOwner
import viewmodel.ViewModelHelpers
import wechatviewmodel.WeChatPayViewModel
import wechatcheckout.CheckoutComponent
import wechatcheckout.WeChatPayCheckoutComponent
import wechatpay.WeChatPayRequestMapper

/**
 * Class to receive requests from the SDK to create various components.
 *
 * @param paymentDependencies Optional dependency passed on to the checkout component.
 * @param sdkService Optional instance of [PaymentRequest2] passed to the component params factory.
 * @param localeProvider Optional instance of [LocaleProvider] to enable custom locale resolution.
 */
class WeChatPayComponentProvider(
    private val paymentDependencies: SmartCheckResultViewModel? = null,
    private val sdkService: PaymentRequest2? = null,
    private val localeProvider: LocaleProvider = LocaleProvider(),
) : ComponentFactory {

    /**
     * These are the action types this provider answers for. supportsAction reads this list
     * together with the method types in the companion.
     */
    val sdkActionTypes = listOf("sdk")

    override fun supportsAction(action: Action): Boolean {
        // Both checks must pass. An action of type "sdk" with method type "wechatpaySDK" gives
        // true, while "sdk" with any other method type, or a null type, gives false.
        return sdkActionTypes.contains(action.type) && wechatpaySdkMethodTypes.contains(action.paymentMethodType)
    }

    override fun acceptsAction(action: Action): Boolean {
        // This returns true for every action, whatever supportsAction would decide.
        return true
    }

    /**
     * Creates a WeChat Pay component for a [CheckoutConfiguration] with a [PaymentCallback].
     *
     * @param fragmentActivity [FragmentActivity] for the component.
     * @param callback [PaymentCallback] for the component.
     * @param checkoutConfiguration [CheckoutConfiguration] for the component.
     * @param key A tag which can be used to tie this Component to its UI.
     * @return A [WeChatPayViewModel] for WeChat Pay.
     */
    override fun createComponent(
        fragmentActivity: FragmentActivity,
        checkoutConfiguration: CheckoutConfiguration,
        callback: PaymentCallback,
        key: String?
    ): WeChatPayViewModel {
        // The cast throws ClassCastException if the default implementation returns anything other
        // than a WeChatPayViewModel.
        return super.createComponent(fragmentActivity, checkoutConfiguration, callback, key) as WeChatPayViewModel
    }

    override fun createViewModelComponent(
        savedStateRegistryOwner: StateRegistryOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        application: Application,
        checkoutConfiguration: CheckoutConfiguration,
        callback: PaymentCallback,
        key: String?
    ): WeChatPayViewModel {
        // The factory lambda runs only when the store holds no matching view model. An existing
        // one is reused, so the checkout component is not rebuilt when the activity is recreated.
        val componentViewModelFactory = ViewModelHelpers.createFactory(savedStateRegistryOwner, null) { savedState ->
            val checkoutComponent = createCheckoutComponentState(checkoutConfiguration, savedState, application)
            WeChatPayViewModel(
                checkoutComponent = checkoutComponent,
                resultHolder = ResultHolder(),
            )
        }
        val componentViewModel = ViewModelHelpers.getViewModel(
            ViewModelProvider(viewModelStoreOwner, componentViewModelFactory),
            key,
            WeChatPayViewModel::class.java
        )
        // The observation is bound to lifecycleOwner. Each emitted result is passed, with the
        // callback, to the view model's own resultHolder.
        componentViewModel.observe(lifecycleOwner) { componentViewModel.resultHolder.handle(it, callback) }
        return componentViewModel
    }

    override fun createCheckoutComponentState(
        checkoutConfiguration: CheckoutConfiguration,
        savedStateHandle: SavedStateHandle,
        application: Application
    ): CheckoutComponent {
        val componentParamsMapper = CommonComponentParamsMapper()
        val componentParamsFactory = ComponentParamsFactory(componentParamsMapper)
        // The shopper locale is resolved from application on every call. sdkService is passed as
        // paymentMethod, and no order is given.
        val componentParams = componentParamsFactory.create(
            checkoutConfiguration = checkoutConfiguration,
            shopperLocale = localeProvider.getLocale(application),
            paymentMethod = sdkService,
            order = null,
        )

        // The WeChat API object is created with a null app id and signature checking turned on.
        val wxApi = WXAPIFactory.createWXAPI(application, null, true)
        val requestMapper = WeChatPayRequestMapper()
        // The action handler gets the same savedStateHandle as the component, so both read and
        // write the same saved state.
        val actionHandler = HandleHolder(savedStateHandle)

        return WeChatPayCheckoutComponent(
            serviceOptions = ServiceOptions(),
            savedStateHandle = savedStateHandle,
            componentParams = componentParams,
            wxApi = wxApi,
            requestMapper = requestMapper,
            actionHandler = actionHandler,
            paymentDependencies = paymentDependencies,
        )
    }

    companion object {
        /**
         * The companion holds the accepted payment method types, shared by every instance.
         */
        private val wechatpaySdkMethodTypes = listOf("wechatpaySDK")
    }
}
