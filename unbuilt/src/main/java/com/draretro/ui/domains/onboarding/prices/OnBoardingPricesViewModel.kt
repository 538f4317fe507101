/*
 * Builds the onboarding price screen's list of cards and reports progress through LiveData. When
 * the observed lifecycle reaches ON_CREATE, it fetches the user's country, uses it to request the
 * product list, and keeps the plan and smart check products that pass the saved product IDs
 * filter. refreshCards then turns those lists into flat title and perk rows. The four lateinit
 * collaborators must be set and the view model added as a lifecycle observer before ON_CREATE,
 * because every step reads them and the fetchers are cancelled on ON_DESTROY.
 */
package com.draretro.ui.domains.onboarding.prices

import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.UseCase as NetworkResult
import analytics.AnalyticsTracker as AnalyticsApi
import analytics.ScreenCode as AnalyticsScreen
import data.tracking.TrackEventRequestModel as TrackEventRequest
import data.tracking.TrackEventRepository as TrackEventUseCase
import app.product.Product
import app.card.CardService as ProductListFetcher
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.draretro.R
import app.events2.Event
import app.appconfig.AppConfigAccessor as FeatureFlags
import app.country.SimCountryProvider as CountryFetcher
import java.util.Locale
import app.paywall.PaywallAdapter as PriceCardItem

class OnBoardingPricesViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    companion object {
        private const val BASIC_PERK1 = "perk1"
        private const val BASIC_PERK2 = "perk2"
        private const val BASIC_PERK3 = "perk3"
        private const val BASIC_PERK4 = "perk4"
        private const val BASIC_TITLE = "title"
        private const val PLAN_PERK1 = "perk1"
        private const val PLAN_PERK2 = "perk2"
        private const val PLAN_PERK3 = "perk3"
        private const val PLAN_PERK4 = "perk4"
        private const val PLAN_PERK5 = "perk5"
        private const val PLAN_TITLE = "title"
        private const val SMART_PERK1 = "perk1"
        private const val SMART_PERK2 = "perk2"
        private const val SMART_PERK3 = "perk3"
        private const val SMART_PERK4 = "perk4"
        private const val SMART_PERK5 = "perk5"
        private const val SMART_TITLE = "title"
        /**
         * Sent as the duration of the screen-opened event, which has no measured duration.
         */
        private const val NO_INT = -1
    }

    lateinit var analyticsApi: AnalyticsApi
    lateinit var fetchProductList: ProductListFetcher
    lateinit var fetchUserCountry: CountryFetcher
    lateinit var trackEvent: TrackEventUseCase

    /**
     * Product IDs used as an allowlist; when it is empty no ID filtering is applied.
     */
    private val savedProductIds = ArrayList<String>()

    /**
     * Empty until a successful product response, so a failed first load renders no plan card.
     */
    private var planProducts: List<Product> = emptyList()
        private set

    private var smartCheckProducts: List<Product> = emptyList()
        private set

    /**
     * Flat rows in display order: each card's Title followed by its Perk rows.
     */
    val plans = MutableLiveData<List<PriceCardItem>>()
    val loadingEvent = MutableLiveData<Event<Unit>>()
    val completedEvent = MutableLiveData<Event<Unit>>()
    val failureEvent = MutableLiveData<Event<Unit>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun fetchAllProducts() {
        loadUserCountry()
        loadSavedProducts()
        loadingEvent.value = Event(Unit)
        analyticsApi.trackScreen(AnalyticsScreen.ONB04)
        trackScreenEvent(screenId = AnalyticsScreen.ONB04.screenId, eventName = "SCREEN_OPENED", duration = NO_INT)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Stops pending fetches so their callbacks do not run after the owner is destroyed.
        fetchProductList.cancel()
        fetchUserCountry.cancel()
    }

    private fun loadSavedProducts() {
        // A null result leaves any earlier IDs in place; a non-null list replaces them completely.
        FeatureFlags.getSavedProductIds()?.let {
            savedProductIds.clear()
            savedProductIds.addAll(it)
        }
    }

    private fun loadUserCountry() {
        val request = NetworkResult.ApiRequest()
        fetchUserCountry.fetch(request, object : ApiCallback<CountryFetcher.CountryResponse> {
            override fun onError(error: ApiError) {
                // A missing country does not stop loading; the product list is requested with a
                // null country instead.
                fetchProductsForCountry(null)
            }

            override fun onSuccess(response: CountryFetcher.CountryResponse) {
                fetchProductsForCountry(response.country)
            }
        })
    }

    private fun fetchProductsForCountry(country: String?) {
        val request = ProductListFetcher.FetchProductListRequest(country = country)
        fetchProductList.fetch(request, object : ApiCallback<ProductListFetcher.FetchProductListResponse> {
            override fun onError(error: ApiError) {
                // Cards are still rebuilt on failure, so the basic card always appears and any
                // previously loaded products stay visible.
                refreshCards()
                // Completed is sent before failure, so the UI ends its loading state whether or
                // not the request succeeded.
                completedEvent.value = Event(Unit)
                failureEvent.value = Event(Unit)
            }

            override fun onSuccess(response: ProductListFetcher.FetchProductListResponse) {
                planProducts = filterProductsFor(response.products, Product.ProductType.PLAN)
                smartCheckProducts = filterProductsFor(response.products, Product.ProductType.SMART_CHECK)
                refreshCards()
                completedEvent.value = Event(Unit)
            }
        })
    }

    /**
     * The saved IDs are read when the response arrives, not when the request starts. For example,
     * with saved IDs [a] and products a:PLAN, b:PLAN, only a is kept; with no saved IDs both are
     * kept. A null list yields an empty list.
     */
    private fun filterProductsFor(products: List<Product>?, type: Product.ProductType): List<Product> {
        return if (products != null) {
            if (savedProductIds.isNotEmpty()) {
                products.filter { it.id in savedProductIds && it.type == type }
            } else {
                products.filter { it.type == type }
            }
        } else {
            emptyList()
        }
    }

    private fun refreshCards() {
        val sections = ArrayList<PriceCardItem>()
        if (planProducts.isNotEmpty()) {
            val planPerks = createPlanPerksMap()
            val price = formatPriceLabel()
            // Only the plan card is flagged as best value. Card order is plan, smart check, then
            // basic.
            addCard(planPerks, sections, R.drawable.ic_star, price, true)
        }

        if (smartCheckProducts.isNotEmpty()) {
            val smartPerks = createSmartCheckPerksMap()
            // The smart check price is shown exactly as the first product's display price, with no
            // reformatting.
            addCard(smartPerks, sections, R.drawable.ic_perk_fast, smartCheckProducts.firstOrNull()?.displayPrice ?: "-", false)
        }

        addCard(createBasicPerksMap(), sections, R.drawable.ic_perk_basic, getApplication<Application>().getString(R.string.onboarding_general_basic_card_free), false)
        plans.value = sections
    }

    // The currency symbol goes in front when the display price already shows it, otherwise after the amount
    private fun formatPrice(product: Product, price: Double): String {
        val currency = product.currencySymbol
        // Locale.US fixes the decimal point and two decimals. For example, with symbol "$",
        // display price "$48.00" and price 4.0, the result is "$4.00". If the symbol is not in the
        // display price, the result is "4.00 $".
        val formattedPrice = if (product.displayPrice.contains(currency)) {
            "$currency%.2f".format(Locale.US, price)
        } else {
            "%.2f $currency".format(Locale.US, price)
        }
        return formattedPrice
    }

    private fun addCard(
        perksMap: Map<String, String>,
        cards: MutableList<PriceCardItem>,
        icon: Int,
        price: String,
        showBestValue: Boolean
    ) {
        // The PLAN_ keys are used for every card. This works because the BASIC_, SMART_ and PLAN_
        // constants hold the same strings.
        perksMap[PLAN_TITLE]?.let {
            cards.add(PriceCardItem.Title(it, price, showBestValue))
        }
        // Keys are checked in a fixed order and absent ones are skipped, so the basic map with
        // four perks adds four rows.
        listOf(PLAN_PERK1, PLAN_PERK2, PLAN_PERK3, PLAN_PERK4, PLAN_PERK5).forEach { key ->
            perksMap[key]?.let { perk -> cards.add(PriceCardItem.Perk(perk)) }
        }
    }

    /**
     * Rebuilt on each refresh, so the strings follow the application's current resources.
     */
    private fun createBasicPerksMap(): HashMap<String, String> = hashMapOf(
        BASIC_PERK1 to getApplication<Application>().getString(R.string.onboarding_general_basic_card_perk_1),
        BASIC_PERK2 to getApplication<Application>().getString(R.string.onboarding_general_basic_card_perk_2),
        BASIC_PERK3 to getApplication<Application>().getString(R.string.onboarding_general_basic_card_perk_3),
        BASIC_PERK4 to getApplication<Application>().getString(R.string.onboarding_general_basic_card_perk_4),
        BASIC_TITLE to getApplication<Application>().getString(R.string.onboarding_prices_basic_card_title)
    )

    private fun createPlanPerksMap(): HashMap<String, String> = hashMapOf(
        PLAN_PERK1 to getApplication<Application>().getString(R.string.onboarding_prices_general_plan_perk_1),
        PLAN_PERK2 to getApplication<Application>().getString(R.string.onboarding_prices_general_plan_perk_2),
        PLAN_PERK3 to getApplication<Application>().getString(R.string.onboarding_prices_general_plan_perk_3),
        PLAN_PERK4 to getApplication<Application>().getString(R.string.onboarding_prices_general_plan_perk_4),
        PLAN_PERK5 to getApplication<Application>().getString(R.string.onboarding_prices_general_plan_perk_5),
        PLAN_TITLE to getApplication<Application>().getString(R.string.onboarding_prices_general_plan_card_title)
    )

    private fun createSmartCheckPerksMap(): HashMap<String, String> = hashMapOf(
        SMART_PERK1 to getApplication<Application>().getString(R.string.home_menu_smart_check_title_perk1),
        SMART_PERK2 to getApplication<Application>().getString(R.string.home_menu_smart_check_title_perk2),
        SMART_PERK3 to getApplication<Application>().getString(R.string.home_menu_smart_check_title_perk3),
        SMART_PERK4 to getApplication<Application>().getString(R.string.home_menu_smart_check_title_perk4),
        SMART_PERK5 to getApplication<Application>().getString(R.string.home_menu_smart_check_title_perk5),
        SMART_TITLE to getApplication<Application>().getString(R.string.home_menu_smart_check_card_title)
    )

    // Monthly price of the yearly plan, otherwise the price of the cheapest plan
    private fun formatPriceLabel(): String {
        // Only a product with exactly 365 days counts as the yearly plan. Example: price 48.0
        // gives 48.0 / 12 = 4.0, shown as "4.00" with the currency. If no such product exists, the
        // lowest-priced plan is shown at full price, and an empty plan list gives "-".
        val monthly = planProducts.find { it.days == 365 }
        if (monthly != null) {
            val monthlyPrice = monthly.price / 12
            return formatPrice(monthly, monthlyPrice)
        } else {
            val cheapestPlan = planProducts.minByOrNull { it.price }
            return cheapestPlan?.let { formatPrice(it, it.price) } ?: "-"
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a tracking failure never reaches the UI. It is
     * public so the screen can report its own events.
     */
    fun trackScreenEvent(
        screenId: String,
        eventName: String,
        duration: Int
    ) {
        val request = TrackEventRequest(
            screenId = screenId,
            eventName = eventName,
            duration = duration
        )
        trackEvent.execute(request, object : ApiCallback<TrackEventUseCase.TrackEventResponse> {
            override fun onError(error: ApiError) {}
            override fun onSuccess(response: TrackEventUseCase.TrackEventResponse) {}
        })
    }
}
