/*
 * Maps JSON flags that control whether insurance and partner linking appear and behave.
 */
package com.draretro.data.model.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson uses the no-argument constructor and missing keys stay
 * false.
 */
data class Linking(
    @SerializedName("show_insurance_linking") val showInsuranceLinking: Boolean = false,
    @SerializedName("insurance_linking_enabled") val insuranceLinkingEnabled: Boolean = false,
    @SerializedName("insurance_linking_skippable") val insuranceLinkingSkippable: Boolean = false,
    @SerializedName("show_partner_linking") val showPartnerLinking: Boolean = false
)
