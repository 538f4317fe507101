/*
 * Holds optional regulatory policy links parsed from JSON; absent fields stay null.
 */
package com.draretro.data.model.config

import com.google.gson.annotations.SerializedName

data class Regulatory(
    @SerializedName("privacy_policy_url")
    val privacyPolicyUrl: String? = null,
    @SerializedName("terms_and_condition_url")
    val termsAndConditionUrl: String? = null
)
