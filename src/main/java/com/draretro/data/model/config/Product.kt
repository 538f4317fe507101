/*
 * Lists the product IDs offered for purchase, for the check flow and in the wallet, plus a wallet
 * purchase switch.
 */
package com.draretro.data.model.config

import com.google.gson.annotations.SerializedName

/**
 * A null list means the key was missing or null, which differs from an empty list.
 */
data class Product(
    @SerializedName("purchasable_products_available") val purchasableProductsAvailable: List<Int>? = null,
    @SerializedName("check_flow_products_available") val checkFlowProductsAvailable: List<Int>? = null,
    @SerializedName("wallet_purchase_enabled") val walletPurchaseEnabled: Boolean = false,
    @SerializedName("wallet_products_available") val walletProductsAvailable: List<Int>? = null,
)
