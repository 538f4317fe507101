/*
 * Keeps one app-wide configuration snapshot and answers feature flags, texts, URLs and colours
 * from it. setConfig replaces the snapshot, and every getter walks the nullable chain from it to a
 * section and then a field. When the snapshot, section or field is missing, a getter returns null
 * or its fixed fallback, so getters called before setConfig see only fallbacks. Branding colour
 * strings become ARGB ints, and logos and bundled images are shown through Picasso.
 */
package app.appconfig

import android.graphics.Color
import android.widget.ImageView
import com.draretro.data.model.config.AppConfigurationResponse
import com.squareup.picasso.Picasso

object AppConfigAccessor {
    /**
     * This is the single snapshot every getter reads. It stays null until setConfig stores a
     * value.
     */
    private var config: AppConfigurationResponse? = null

    @JvmStatic
    fun isPromoCodeFieldEnabled(): Boolean = config?.onboarding?.promocodeFieldEnabled ?: false

    @JvmStatic
    fun getPurchasableProductsAvailable(): List<String>? = config?.product?.purchasableProductsAvailable?.map { it.toString() }

    @JvmStatic
    fun isReportSharingEnabled(): Boolean = config?.assessment?.reportSharingEnabled ?: false

    @JvmStatic
    fun isReportSharingEnabledForFolders(): Boolean = config?.assessment?.reportSharingEnabledForFolders ?: false

    @JvmStatic
    fun setConfig(config: AppConfigurationResponse?) {
        // This swaps the whole snapshot at once. Passing null puts every getter back on its
        // fallback.
        AppConfigAccessor.config = config
    }

    @JvmStatic
    fun isShowInsuranceLinking(): Boolean = config?.linking?.showInsuranceLinking ?: false

    @JvmStatic
    fun isShowPartnerLinking(): Boolean = config?.linking?.showPartnerLinking ?: false

    @JvmStatic
    fun getTermsAndConditionUrl(): String? = config?.regulatory?.termsAndConditionUrl

    @JvmStatic
    fun getWalletProductsAvailable(): List<String>? = config?.product?.walletProductsAvailable?.map { it.toString() }

    @JvmStatic
    fun isWalletPurchaseEnabled(): Boolean = config?.product?.walletPurchaseEnabled ?: true

    @JvmStatic
    fun getAssessmentDetailFindDoctorActionText(): String? = config?.assessment?.assessmentDetailFindDoctorActionText

    @JvmStatic
    fun getAssessmentDetailFindDoctorUrl(): String? = config?.assessment?.assessmentDetailFindDoctorUrl

    @JvmStatic
    fun getCheckFlowProductsAvailable(): List<String>? = config?.product?.checkFlowProductsAvailable?.map { it.toString() }

    @JvmStatic
    fun getBusinessPartnerAvatar(): String? = config?.branding?.businessPartnerAvatar

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and returns a packed ARGB int,
     * so "#FF0000" gives 0xFFFF0000. A malformed string throws IllegalArgumentException, which is
     * turned into null, just like an absent value.
     */
    @JvmStatic
    fun getBusinessPartnerColor(): Int? = config?.branding?.businessPartnerColor?.let {
        try {
            Color.parseColor(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun getBusinessPartnerExtendedLogo(): String? = config?.branding?.businessPartnerExtendedLogo

    @JvmStatic
    fun getBusinessPartnerLogo(): String? = config?.branding?.businessPartnerLogo

    @JvmStatic
    fun getBusinessPartnerProfileScreenText(): String? = config?.branding?.businessPartnerProfileScreenText

    @JvmStatic
    fun getBusinessPartnerSettingsMenuText(): String? = config?.branding?.businessPartnerSettingsMenuText

    @JvmStatic
    fun getBusinessPartnerSettingsMenuUrl(): String? = config?.branding?.businessPartnerSettingsMenuUrl

    /**
     * This uses the same parse-or-null rule as getBusinessPartnerColor. For example, "#80000000"
     * gives half-transparent black, and "red1" gives null.
     */
    @JvmStatic
    fun getBusinessPartnerTextColor(): Int? = config?.branding?.businessPartnerTextColor?.let {
        try {
            Color.parseColor(it)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    @JvmStatic
    fun getBusinessPartnerWalletProgramText(): String? = config?.branding?.businessPartnerWalletProgramText

    @JvmStatic
    fun getBusinessPartnerWelcomeScreenText(): String? = config?.branding?.businessPartnerWelcomeScreenText

    @JvmStatic
    fun getOnboardingB2BPartnerName(): String? = config?.onboarding?.onboardingB2BPartnerName

    @JvmStatic
    fun getOnboardingLandingB2BButtonText(): String? = config?.onboarding?.onboardingLandingB2BButtonText

    @JvmStatic
    fun getOnboardingLandingB2BPartnerText(): String? = config?.onboarding?.onboardingLandingB2BPartnerText

    @JvmStatic
    fun getOnboardingLandingB2CSignInButtonText(): String? = config?.onboarding?.onboardingLandingB2CSignInButtonText

    @JvmStatic
    fun getOnboardingLandingB2CSignUpButtonText(): String? = config?.onboarding?.onboardingLandingB2CSignUpButtonText

    @JvmStatic
    fun isInsuranceLinkingEnabled(): Boolean = config?.linking?.insuranceLinkingEnabled ?: false

    @JvmStatic
    fun isInsuranceLinkingSkippable(): Boolean = config?.linking?.insuranceLinkingSkippable ?: false

    @JvmStatic
    fun isBusinessPartnerBrandingEnabled(): Boolean = config?.branding?.businessPartnerBrandingEnabled ?: false

    @JvmStatic
    fun isSkipOnboardingIntroScreens(): Boolean = config?.onboarding?.skipOnboardingIntroScreens ?: false

    @JvmStatic
    fun isSkipOnboardingPricingScreens(): Boolean = config?.onboarding?.skipOnboardingPricingScreens ?: false

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) {
        // Picasso.get() returns the shared Picasso instance, which fetches the image off the main
        // thread and then sets it on imageView.
        Picasso.get().load(url).into(imageView)
    }

    @JvmStatic
    fun getOnboardingPromoCode(): String? = config?.onboarding?.onboardingPromoCode

    /** The partner's heading for its own screens, if the configuration sets one. */
    @JvmStatic
    val title: String? get() = config?.branding?.businessPartnerWelcomeScreenText

    /** The partner's web page, if the configuration sets one. */
    @JvmStatic
    fun getUrl(): String? = config?.branding?.businessPartnerSettingsMenuUrl

    /** Loads the partner's logo, if the configuration sets one, into imageView. */
    @JvmStatic
    fun loadInto(imageView: ImageView) {
        // A missing or blank logo string is skipped, so no request is made and imageView keeps
        // whatever it already shows.
        getBusinessPartnerLogo()?.takeUnless { it.isBlank() }?.let { loadImage(it, imageView) }
    }

    /** Shows the bundled image imageRes in imageView. */
    @JvmStatic
    fun loadImage(imageView: ImageView, imageRes: Int) {
        // This overload takes the view first and a drawable resource id second, unlike
        // loadImage(url, imageView), which takes a URL first.
        Picasso.get().load(imageRes).into(imageView)
    }

    @JvmStatic
    fun getPrivacyPolicyUrl(): String? = config?.regulatory?.privacyPolicyUrl

    /** A configured text for the active-professional hint; the configuration carries none, so callers show their bundled text. */
    object ACTIVE_PROFFESSIONAL {
        fun getString(): String? = null
    }
}
