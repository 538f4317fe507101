/*
 * Builds the paywall rows from remote products and exposes them and screen signals through
 * LiveData. On ON_CREATE it looks up the user's country, fetches products for that country, and
 * splits them into plan and smart-check lists. It then turns those lists into sections for the
 * adapter. ownedIds, planProducts and smartCheckProducts are shared between these steps. A country
 * or product failure still ends in buildItems, so the free section is always published.
 */
package app.paywall

import analytics.AnalyticsTracker
import analytics.ScreenCode
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.appconfig.AppConfigAccessor
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.base.ExpandableAdapter
import app.card.CardService
import app.country.SimCountryProvider as FetchUserCountryUseCase
import app.events2.Event
import app.product.Product
import com.draretro.R
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import java.util.Locale

class PaywallViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    companion object {
        private const val SCREEN_EVENT_NAME = "SCREEN_OPENED"
    }

    val perksLiveData = MutableLiveData<List<ExpandableAdapter.ExpandableItem>>()
    val progressLiveData = MutableLiveData<Event<Unit>>()
    val closeLiveData = MutableLiveData<Event<Unit>>()
    val errorLiveData = MutableLiveData<Event<Unit>>()

    private var planProducts: List<Product> = emptyList()
    private var smartCheckProducts: List<Product> = emptyList()

    /**
     * Holds the ids from AppConfigAccessor.getPurchasableProductsAvailable; when it is empty,
     * filterByType keeps every product.
     */
    private val ownedIds = ArrayList<String>()

    /**
     * All four lateinit dependencies must be assigned before ON_CREATE or ON_DESTROY fires, or
     * reading them throws UninitializedPropertyAccessException.
     */
    lateinit var fetchProductList: CardService

    lateinit var trackEvent: TrackEventRepository

    lateinit var analyticsApi: AnalyticsTracker

    lateinit var fetchUserCountry: FetchUserCountryUseCase

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun fetchAllProducts() {
        // The country request starts before ownedIds is filled. filterByType sees those ids only
        // if the product response arrives after this method returns.
        requestCountry()
        loadOwnedIds()
        progressLiveData.value = Event(Unit)
        // Registers ONB04 with analyticsApi and sends the screen-open event for the same screen
        // id, with -1 as the substate.
        trackScreenEvent(ScreenCode.ONB04.also { analyticsApi.setScreen(it) }.screenIdentifier,
            SCREEN_EVENT_NAME, -1)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Cancels both pending requests so their callbacks do not post to LiveData after the owner
        // is destroyed.
        fetchProductList.cancel()
        fetchUserCountry.cancel()
    }

    private fun loadOwnedIds() {
        // A null result keeps the previous ids, while an empty list clears them.
        AppConfigAccessor.getPurchasableProductsAvailable()?.let { ids ->
            ownedIds.clear()
            ownedIds.addAll(ids)
        }
    }

    private fun requestCountry() {
        fetchUserCountry.fetchCountry(FetchUserCountryUseCase.CountryParams(), object : UseCaseCallback<FetchUserCountryUseCase.SimCountry> {
            override fun onSuccess(response: FetchUserCountryUseCase.SimCountry) {
                fetchProducts(response.country)
            }
            override fun onError(error: ApiError) {
                // A failed lookup still fetches products, only without a country.
                fetchProducts(null)
            }
        })
    }

    private fun fetchProducts(country: String?) {
        fetchProductList.check(CardService.CheckRequest(country),
            object : UseCaseCallback<CardService.CheckResponse> {
                override fun onSuccess(response: CardService.CheckResponse) {
                    planProducts = filterByType(response.products, Product.Type.PLAN)
                    smartCheckProducts = filterByType(response.products, Product.Type.SMART_CHECK)
                    buildItems()
                    // closeLiveData is posted after each product response, whether it succeeds or
                    // fails.
                    closeLiveData.value = Event(Unit)
                }
                override fun onError(error: ApiError) {
                    // Plan and smart-check lists keep their earlier values, empty on the first
                    // call, so often only the free section is shown.
                    buildItems()
                    closeLiveData.value = Event(Unit)
                    errorLiveData.value = Event(Unit)
                }
            })
    }

    // When a list of available product ids is configured, only those products are kept
    private fun filterByType(list: List<Product>?, type: Product.Type): List<Product> {
        // A null list gives an empty result, and the original order is kept. For example, with
        // ownedIds ["a"] and PLAN products a and b, the result is [a]; with no ownedIds it is [a,
        // b].
        val filtered = ArrayList<Product>()
        if (ownedIds.isNotEmpty()) {
            list?.forEach { if (ownedIds.contains(it.id) && it.type == type) filtered.add(it) }
        } else {
            list?.forEach { if (it.type == type) filtered.add(it) }
        }
        return filtered
    }

    private fun yearlyPriceText(): String {
        // A 365-day plan is shown as a monthly price, for example 47.88 / 12 = 3.99. Otherwise the
        // cheapest plan's full price is used, and "-" when there are no plans.
        val yearly = planProducts.find { it.durationDays == 365 }
        if (yearly != null) return formatPrice(yearly, yearly.price.toDouble() / 12)
        val cheapest = planProducts.minByOrNull { it.price.toDouble() }
        if (cheapest != null) return formatPrice(cheapest, cheapest.price.toDouble())
        return "-"
    }

    // Puts the currency symbol on the same side as in the product's display price
    private fun formatPrice(product: Product, amount: Double): String {
        val display = product.formattedPrice
        val symbol = product.currencySymbol
        // The symbol is prefixed whenever the display price starts with it, and suffixed
        // otherwise. Locale.US keeps a dot as the separator, e.g. "$3.99" or "3.99 zł".
        val format = if (display.startsWith(symbol)) "${symbol}%.2f" else "%.2f ${symbol}"
        // %.2f rounds the amount to two decimals. Only the symbol's side is taken from
        // formattedPrice; the digits come from amount.
        return String.format(Locale.US, format, amount)
    }

    /**
     * Keys must match the ones addPerkItems reads: "title" and "perk1" to "perk5".
     */
    private fun createSmartPerks() = hashMapOf(
        "perk1" to getApplication<Application>().getString(R.string.smart_check_perk1),
        "perk2" to getApplication<Application>().getString(R.string.smart_check_perk2),
        "perk3" to getApplication<Application>().getString(R.string.smart_check_perk3),
        "perk4" to getApplication<Application>().getString(R.string.smart_check_perk4),
        "perk5" to getApplication<Application>().getString(R.string.smart_check_perk5),
        "title" to getApplication<Application>().getString(R.string.smart_check_title)
    )

    private fun createPremiumPerks() = hashMapOf(
        "perk1" to getApplication<Application>().getString(R.string.subscription_perk1_2),
        "perk2" to getApplication<Application>().getString(R.string.subscription_perk2_2),
        "perk3" to getApplication<Application>().getString(R.string.subscription_perk3_2),
        "perk4" to getApplication<Application>().getString(R.string.subscription_perk4_2),
        "perk5" to getApplication<Application>().getString(R.string.subscription_perk5_2),
        "title" to getApplication<Application>().getString(R.string.subscription_screen_title_2)
    )

    /**
     * There is no perk5 here, so the free section has four perk rows.
     */
    private fun createBasicPerks() = hashMapOf(
        "perk1" to getApplication<Application>().getString(R.string.subscription_perk1_1),
        "perk2" to getApplication<Application>().getString(R.string.subscription_perk2_1),
        "perk3" to getApplication<Application>().getString(R.string.subscription_perk3_1),
        "perk4" to getApplication<Application>().getString(R.string.subscription_perk4_1),
        "title" to getApplication<Application>().getString(R.string.subscription_screen_title_1)
    )

    private fun addPerkItems(perks: Map<String, String>, items: MutableList<ExpandableAdapter.ExpandableItem>, icon: Int, price: String, highlighted: Boolean) {
        // Rows come out in a fixed order, with the title as a PlanItem and then perk1 to perk5 as
        // PerkItems, whatever the HashMap order. Missing keys are skipped.
        perks["title"]?.let { items.add(PaywallAdapter.PlanItem(it, price, highlighted)) }
        perks["perk1"]?.let { items.add(PaywallAdapter.PerkItem(it)) }
        perks["perk2"]?.let { items.add(PaywallAdapter.PerkItem(it)) }
        perks["perk3"]?.let { items.add(PaywallAdapter.PerkItem(it)) }
        perks["perk4"]?.let { items.add(PaywallAdapter.PerkItem(it)) }
        perks["perk5"]?.let { items.add(PaywallAdapter.PerkItem(it)) }
    }

    /**
     * Sections appear in the order premium, smart check, free. The first two appear only when
     * matching products exist, and only premium is highlighted. The whole list is rebuilt and
     * replaced on each call.
     */
    private fun buildItems() {
        val items = ArrayList<ExpandableAdapter.ExpandableItem>()
        if (planProducts.isNotEmpty()) addPerkItems(createPremiumPerks(), items, R.drawable.ic_premium, yearlyPriceText(), true)
        // firstOrNull cannot be null after the isNotEmpty check, so the price always comes from
        // the first smart-check product.
        if (smartCheckProducts.isNotEmpty()) addPerkItems(createSmartPerks(), items, R.drawable.ic_add_card_3, smartCheckProducts.firstOrNull()?.formattedPrice ?: "-", false)
        addPerkItems(createBasicPerks(), items, R.drawable.ic_free, getApplication<Application>().getString(R.string.paywall_free_price), false)
        perksLiveData.value = items
    }

    fun trackScreenEvent(screenId: String, eventName: String, screenSubstate: Int) {
        // Both callbacks are empty, so the send result, success or error, has no effect on the
        // screen.
        trackEvent.sendEvent(TrackEventRequestModel(screenId, eventName, screenSubstate),
            object : UseCaseCallback<TrackEventRepository.Success> {
                override fun onSuccess(response: TrackEventRepository.Success) {}
                override fun onError(error: ApiError) {}
            })
    }
}
