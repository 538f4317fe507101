/*
 * Immutable screen state; each change is published by copying it with new products, error or
 * navigation flags, or drop-in payment data.
 */
package purchase

import org.json.JSONObject
import app.product.Product

data class PurchaseProductState(
        val products: List<Product> = emptyList(),
        val productFailed: Boolean = false,
        val showNoProductError: Boolean = false,
        val navigateToLogin: Boolean = false,
        val dropInData: Pair<Product, JSONObject>? = null,
        val fetchPaymentMethodsFailed: Boolean = false)
