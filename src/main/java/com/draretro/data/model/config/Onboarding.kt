/*
 * Maps onboarding settings from snake_case JSON keys: a promo code and whether its field shows, a
 * B2B partner name, switches that skip the intro or pricing screens, and landing-page texts.
 */
package com.draretro.data.model.config

import com.google.gson.annotations.SerializedName

/**
 * Since all parameters default, a no-argument constructor exists, so absent texts stay null and
 * absent flags false.
 */
data class Onboarding(
    @SerializedName("onboarding_promo_code") val onboardingPromoCode: String? = null,
    @SerializedName("promocode_field_enabled") val promocodeFieldEnabled: Boolean = false,
    @SerializedName("onboarding_b2b_partner_name") val onboardingB2BPartnerName: String? = null,
    @SerializedName("skip_onboarding_intro_screens") val skipOnboardingIntroScreens: Boolean = false,
    @SerializedName("skip_onboarding_pricing_screens") val skipOnboardingPricingScreens: Boolean = false,
    @SerializedName("onboarding_landing_b2b_partner_text") val onboardingLandingB2BPartnerText: String? = null,
    @SerializedName("onboarding_landing_b2b_button_text") val onboardingLandingB2BButtonText: String? = null,
    @SerializedName("onboarding_landing_b2c_sign_up_button_text") val onboardingLandingB2CSignUpButtonText: String? = null,
    @SerializedName("onboarding_landing_b2c_sign_in_button_text") val onboardingLandingB2CSignInButtonText: String? = null
)
