/*
 * Drives the purchase screen: start() loads the product list and the user profile, and callers
 * then pick a product and start payment. Results from the card service, the profile use case and
 * the payment-methods use case are never returned directly; each callback copies a new
 * PurchaseProductState into one MutableStateFlow, which the screen observes. The profile is kept
 * so that submitPayment can send the user's country and locale. The analysisId and analysisStep
 * fields must be set before start() and onLocationUpdate(), because they decide whether products
 * load and whether a study is started or payment goes ahead.
 */
package purchase

import analytics.AnalyticsTracker
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.ViewModel
import app.analysis2.AnalysisPresenter
import app.analysis2.AnalysisScreen
import app.appconfig.AppConfigAccessor
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.billing.dropin.PaymentMethodsUseCase
import app.profile.usecase.FetchUserProfileUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.draretro.data.model.User
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONException
import org.json.JSONObject
import app.product.Product
import app.card.CardService

class PurchaseViewModel(
        private val fetchProductList: CardService,
        private val fetchProfile: FetchUserProfileUseCase,
        private val updateAnalysisUseCase: AnalysisPresenter,
        private val analyticsApi: AnalyticsTracker,
        private val fetchPaymentMethods: PaymentMethodsUseCase,
        private val trackEvent: TrackEventRepository
) : ViewModel() {
    /**
     * Only this class writes the state; observers get the read-only view below, and every change
     * goes through update with copy, so fields that are not named keep their values.
     */
    private val state = MutableStateFlow(PurchaseProductState())
    val stateFlow = state.asStateFlow()

    var selectedProduct: Product? = null
        private set
    private var user: User? = null
    /**
     * Stays -1 until the caller sets it; start() treats -1 as having no analysis to buy for.
     */
    var analysisId = -1
    /**
     * A value of -1 makes onLocationUpdate start the study instead of paying.
     */
    var analysisStep = 0
    private var analysisListener: AnalysisScreen? = null
    private var purchaseListener: PurchaseTabListener? = null

    fun selectProduct(product: Product) {
        selectedProduct = product
    }

    fun setAnalysisListener(listener: AnalysisScreen) {
        analysisListener = listener
    }

    fun setPurchaseListener(listener: PurchaseTabListener) {
        purchaseListener = listener
    }

    fun refreshAnalysis() {
        updateAnalysisUseCase.startAnalysisUpdate(analysisId, analysisStep, analysisListener)
    }
    
    fun onLocationUpdate(coordinates: Triple<Double, Double, Int>) {
        val lat = coordinates.first
        val lng = coordinates.second
        val accuracy = coordinates.third

        // Example: with analysisStep -1, the coordinates go to startStudy along with both
        // listeners. With any other step, the location is ignored and payment starts at once.
        if (analysisStep == -1) {
            updateAnalysisUseCase.startStudy(
                    analysisId, lat, lng, accuracy,
                    analysisListener, purchaseListener, true)
        } else {
            // If the analysis already started, go on with the payment
            submitPayment()
        }
    }


    fun submitPayment(){
        // With no product selected, payment is skipped silently and the state stays as it is.
        val selectedProduct = selectedProduct ?: return

        val productId = selectedProduct.id.toInt()
        val analysisId = analysisId
        // The user is null until fetchProfile succeeds, so a payment started earlier sends a null
        // country and locale.
        val userCountry = user?.getCountry()

        val productAmount = selectedProduct.currency
        // The price in minor units, for example "12.99" becomes 1299 and "9.9" becomes 990.
        val amountNo = selectedProduct.amount.toInt()
        val userLocale = user?.getLocaleString()

        val useCaseParams = PaymentMethodsUseCase.PaymentMethodsParams(productId, analysisId, "ExampleMerchantCOM", userCountry, productAmount, amountNo, userLocale)
        fetchPaymentMethods.requestPaymentMethods(useCaseParams, object : UseCaseCallback<PaymentMethodsUseCase.PaymentMethodsResponse> {
            override fun onSuccess(result: PaymentMethodsUseCase.PaymentMethodsResponse) {
                try {
                    // Reading the body may throw IOException, which is only logged to Crashlytics.
                    // Malformed JSON yields null, so in both cases no drop-in data is set and no
                    // failure flag is raised.
                    val json = safeParseJson(result.body.string())
                    if(json != null) {
                        state.update { it.copy(dropInData = Pair(selectedProduct, json)) }
                    }
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().log("IOException occurred: ${e.message}")
                }
            }

            override fun onError(result: ApiError) {
                // Only errors reported by the use case set this flag; parse problems in onSuccess
                // do not.
                state.update { it.copy(fetchPaymentMethodsFailed = true) }
            }
        })
    }

    private fun loadProducts() {
        fetchProductList.check(CardService.CheckRequest(CardService.CheckType.SMART_CHECK, CardService.CheckType.PLANS), object : UseCaseCallback<CardService.CheckResponse>{
            override fun onError(result: ApiError) {
                state.update { it.copy(productFailed = true) }
            }

            override fun onSuccess(response: CardService.CheckResponse) {
                // The list is filtered against the app config first and then sorted by name, so
                // the state always gets a sorted list.
                val filteredProducts = filterSupportedProducts(response.products)
                val sortedProducts = filteredProducts.sortedWith(ProductNameComparator())
                state.update { it.copy(products = sortedProducts) }
            }
        })
    }

    private fun filterSupportedProducts(products: List<Product>): List<Product> {
        // A null or empty config list means there is no restriction. Example: config ids [a] and
        // products a and b give [a], while an empty config keeps both.
        return AppConfigAccessor.getCheckFlowProductsAvailable()
                ?.takeIf { it.isNotEmpty() }
                ?.let { supportedProductIds ->
                    products.filter { supportedProductIds.contains(it.id) }
                } ?: products
    }

    private fun safeParseJson(jsonString: String): JSONObject? {
        return try {
            JSONObject(jsonString)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    private fun fetchProfile() {
        fetchProfile.fetchUserProfile(UseCase.Destination(), object : UseCaseCallback<FetchUserProfileUseCase.FetchUserProfileResult>{
            override fun onSuccess(result: FetchUserProfileUseCase.FetchUserProfileResult) {
                user = result.profile
            }

            override fun onError(result: ApiError) {
                // Only a 401 sends the user to login; other profile errors are dropped and the
                // user stays null.
                if (result.code == 401) {
                    state.update { it.copy(navigateToLogin = true) }
                }
            }
        })
    }

    fun start() {
        // Without an analysis id, no request is made and the no-product error is shown instead.
        if (analysisId == -1) {
            state.update { it.copy(showNoProductError = true) }
            return
        }
        // Both requests run at the same time, with no fixed order in which they finish.
        loadProducts()
        fetchProfile()
    }

    fun trackEvent(screenId: ScreenCode, eventName: String, screenSubstate: Int, buttonMetaData: ButtonMetaData?) {
        // A missing button means this is a screen view, so the tracker's current screen is set as
        // well. In every case the event is sent, and its result is ignored.
        if (buttonMetaData == null) {
            analyticsApi.setScreen(screenId)
        }
        trackEvent.sendEvent(TrackEventRequestModel(screenId.screenIdentifier, eventName, screenSubstate, buttonMetaData),  TrackEventCallback())
    }
}
