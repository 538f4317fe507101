package app.card

import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.product.Product
import com.draretro.data.network.NetworkApiProviderObserver
import com.draretro.data.network.model.ProductResponse
import profile.CheckRepository

/**
 * The products (checks and plans) the user can buy: GET v5/products through the CheckRepository,
 * narrowed by the requested types and the country, each turned into a Product.
 */
class CardService(private val repository: CheckRepository) : UseCase() {

    enum class CheckType(val value: String) {
        STANDARD_CHECK("standard_check"),
        SMART_CHECK("smart_check"),
        PLANS("plans")
    }

    /** The product types to list (none: all), and the country to price them for (null: the server's choice). */
    class CheckRequest(val countryCode: String?, val types: List<CheckType>) {
        constructor(countryCode: String?) : this(countryCode, emptyList())
        constructor(vararg types: CheckType) : this(null, types.toList())
    }

    class CheckResponse(@JvmField val products: List<Product>) : UseCase.ApiSuccess

    fun check(request: CheckRequest, callback: UseCaseCallback<CheckResponse>) {
        val type = request.types.takeIf { it.isNotEmpty() }?.joinToString(",") { it.value }
        repository.fetchProducts(type, request.countryCode, object : NetworkApiProviderObserver<List<ProductResponse>> {
            override fun onSuccess(response: List<ProductResponse>?) {
                callback.onSuccess(CheckResponse(response.orEmpty().mapNotNull { toProduct(it) }))
            }

            override fun onFailure(error: Throwable?, statusCode: Int) {
                callback.onError(ApiError(error, statusCode))
            }
        })
    }

    /** A product without an id, a known type or a price is left out. */
    private fun toProduct(response: ProductResponse): Product? {
        val type = Product.Type.fromValue(response.type) ?: return null
        val id = response.id ?: return null
        val price = response.amountMajor ?: return null
        return Product(id, response.name, type, response.duration, price, response.currency,
            response.currencySymbol, formatPrice(price, response.currency), response.discountPercentage)
    }

    /** The price as the device's locale writes an amount in that currency ("€47.88"); the bare amount for an unknown currency. */
    private fun formatPrice(price: String, currency: String?): String = try {
        java.text.NumberFormat.getCurrencyInstance().apply { this.currency = java.util.Currency.getInstance(currency) }
            .format(java.math.BigDecimal(price.trim()))
    } catch (e: RuntimeException) {
        price
    }
}
