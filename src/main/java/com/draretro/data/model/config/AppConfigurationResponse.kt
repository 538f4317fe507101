/*
 * Holds the top-level configuration JSON parsed by Gson, with one nullable nested object per
 * section key.
 */
package com.draretro.data.model.config

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a missing section key leaves that property null.
 */
data class AppConfigurationResponse(
    @SerializedName("linking") val linking: Linking? = null,
    @SerializedName("onboarding") val onboarding: Onboarding? = null,
    @SerializedName("assessment") val assessment: Assessment? = null,
    @SerializedName("product") val product: Product? = null,
    @SerializedName("regulatory") val regulatory: Regulatory? = null,
    @SerializedName("branding") val branding: Branding? = null,
)
