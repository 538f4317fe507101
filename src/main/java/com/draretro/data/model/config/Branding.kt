/*
 * Carries business-partner branding settings parsed by Gson: an enable flag, three colour strings,
 * avatar and logo strings, and texts for the settings menu, wallet program, welcome screen and
 * profile screen. Unlike the other config sections, no field here has a default value.
 */
package com.draretro.data.model.config

import com.google.gson.annotations.SerializedName

/**
 * With no defaults, Gson fills these fields reflectively, so an absent boolean key reads as false
 * and an absent string key reads as null, including for the three colour fields.
 */
data class Branding(
    @SerializedName("business_partner_branding_enabled")
    val businessPartnerBrandingEnabled: Boolean,

    @SerializedName("business_partner_settings_menu_url")
    val businessPartnerSettingsMenuUrl: String?,

    @SerializedName("business_partner_avatar")
    val businessPartnerAvatar: String?,

    @SerializedName("business_partner_logo")
    val businessPartnerLogo: String?,

    @SerializedName("business_partner_extended_logo")
    val businessPartnerExtendedLogo: String?,

    @SerializedName("business_partner_color")
    val businessPartnerColor: String,

    @SerializedName("business_partner_background_color")
    val businessPartnerBackgroundColor: String,

    @SerializedName("business_partner_text_color")
    val businessPartnerTextColor: String,

    @SerializedName("business_partner_settings_menu_text")
    val businessPartnerSettingsMenuText: String?,

    @SerializedName("business_partner_wallet_program_text")
    val businessPartnerWalletProgramText: String?,

    @SerializedName("business_partner_welcome_screen_text")
    val businessPartnerWelcomeScreenText: String?,

    @SerializedName("business_partner_profile_screen_text")
    val businessPartnerProfileScreenText: String?
)
