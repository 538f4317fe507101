/*
 * Declares Leanplum variables for text, URLs, feature switches and product lists as public static
 * fields. Each is created by Var.define with a name and a default when the class is first loaded.
 * The fields are non-final statics shared across the process, so any code can read or reassign
 * them directly. The three instance methods return the current values of the promo code,
 * insurance-linking and promo-code-field variables. Defaults are false or true for switches, null
 * for text and structured data, and a fixed string for the wallet product list.
 */
package com.draretro.data.leanplum;

import com.leanplum.Var;

public class LeanplumVars {

    /**
     * This is a plain string rather than a Var, so it is not defined through Leanplum. Being
     * package-private, only classes in this package can read it.
     */
    static final String PRICING_DESCRIPTION_KEY = "DESCRIPTION_RES_STEP_5_KEY";

    /**
     * The default is null, so getOnBoardingPromoCode can return null when no other value is set.
     */
    public static Var<String> ON_BOARDING_PROMO_CODE = Var.define("onboardingPromoCode", null);

    /**
     * These switches default to false, so with no other value each one reads as off.
     */
    public static Var<Boolean> REPORT_SHARING_ENABLED = Var.define("reportSharingEnabled", false);
    public static Var<Boolean> REPORT_SHARING_FOR_FOLDERS_ENABLED = Var.define("reportSharingEnabledForFolders", false);
    public static Var<Boolean> ENHANCED_PRIVACY_MODE = Var.define("enhancedPrivacyMode", false);
    public static Var<Boolean> BUSINESS_PARTNER_BRANDING_ENABLED = Var.define("businessPartnerBrandingEnabled", false);
    /**
     * Text and URL variables like this one default to null, and code reading them must cope with a
     * missing value.
     */
    public static Var<String> BUSINESS_PARTNER_SETTINGS_MENU_TEXT = Var.define("businessPartnerSettingsMenuText", null);
    public static Var<String> BUSINESS_PARTNER_WELCOME_SCREEN_TEXT = Var.define("businessPartnerWelcomeScreenText", null);
    public static Var<String> BUSINESS_PARTNER_SETTINGS_MENU_URL = Var.define("businessPartnerSettingsMenuUrl", null);
    public static Var<String> BUSINESS_PARTNER_PROFILE_SCREEN_TEXT = Var.define("businessPartnerProfileScreenText", null);
    public static Var<String> BUSINESS_PARTNER_ADDITIONAL_INFORMATION_TEXT = Var.define("businessPartnerAdditionalInformationText", null);
    public static Var<String> INSURANCE_PARTNER_PREP_TEXT_1 = Var.define("insurancePartnerPrepText1", null);
    public static Var<String> INSURANCE_PARTNER_PREP_TEXT_2 = Var.define("insurancePartnerPrepText2", null);
    public static Var<String> INSURANCE_PARTNER_ONBOARDING_TEXT = Var.define("insurancePartnerOnboardingText", null);
    public static Var<Boolean> INSURANCE_PARTNER_SHOW_INSURANCE_LINKING = Var.define("showInsuranceLinking", false);
    public static Var<String> INSURANCE_LINKING_INTRO_TEXT = Var.define("insuranceLinkingIntroText", null);
    public static Var<Boolean> INSURANCE_LINKING_ENABLED = Var.define("insuranceLinkingEnabled", false);
    public static Var<Boolean> INSURANCE_LINKING_SKIPPABLE = Var.define("insuranceLinkingSkippable", false);
    public static Var<String> PARTNER_LINKING_DESCRIPTION = Var.define("partnerLinkingDescription", null);
    public static Var<String> PARTNER_LINKING_ERROR_MESSAGE = Var.define("partnerLinkingErrorMessage", null);
    public static Var<Boolean> PARTNER_LINKING_SHOW_PARTNER_LINKING = Var.define("showPartnerLinking", false);
    public static Var<Boolean> REALTIME_PARTNER_LINKING_SKIPPABLE = Var.define("realtimePartnerLinkingSkippable", false);
    public static Var<String> REALTIME_PARTNER_LINKING_DESCRIPTION = Var.define("realtimePartnerLinkingDescription", null);
    public static Var<String> REALTIME_PARTNER_LINKING_ADDITIONAL_INFO_DESCRIPTION = Var.define("realtimePartnerLinkingAdditionalInfoDescription", null);
    public static Var<String> REALTIME_PARTNER_LINKING_WHY_WE_NEED_THIS_DESCRIPTION = Var.define("realtimePartnerLinkingWhyWeNeedThisDescription", null);
    public static Var<String> REALTIME_PARTNER_LINKING_SUCCESS_NOT_COVERED_DESCRIPTION = Var.define("realtimePartnerLinkingSuccessNotCoveredDescription", null);
    public static Var<String> REALTIME_PARTNER_LINKING_SUCCESS_NOT_COVERED_URL = Var.define("realtimePartnerLinkingSuccessNotCoveredUrl", null);
    public static Var<String> SIGNUP_ONBOARDING_TITLE_1 = Var.define("onboardingTitle1", null);
    public static Var<String> SIGNUP_ONBOARDING_TITLE_2 = Var.define("onboardingTitle2", null);
    public static Var<String> SIGNUP_ONBOARDING_TITLE_3 = Var.define("onboardingTitle3", null);
    public static Var<String> SIGNUP_ONBOARDING_TITLE_4 = Var.define("onboardingTitle4", null);
    /**
     * This switch defaults to true, unlike most flags here, so the promo code field counts as
     * enabled unless a value turns it off.
     */
    public static Var<Boolean> PROMOCODE_FIELD_ENABLED = Var.define("promocodeFieldEnabled", true);
    /**
     * The default is kept as one comma-separated string with two entries; nothing in this class
     * splits it.
     */
    public static Var<String> WALLET_PRODUCTS_AVAILABLE = Var.define("walletProductsAvailable", "1,6");
    /**
     * This also defaults to true, so wallet purchase counts as enabled unless set otherwise.
     */
    public static Var<Boolean> WALLET_PURCHASE_ENABLED = Var.define("walletPurchaseEnabled", true);
    public static Var<String> BUSINESS_PARTNER_WALLET_PROGRAM_TEXT = Var.define("businessPartnerWalletProgramText", null);

    //onboarding pricing perks
    public static Var<Object> ONBOARDING_PRICING_PERKS = Var.define("onboardingPricingPerks", null);

    //purchasable products
    public static Var<Object> PURCHASABLE_PRODUCTS_AVAILABLE = Var.define("purchasableProductsAvailable", null);

    //onboarding intro
    public static Var<String> ONBOARDING_INTRO_B2B_OPTION = Var.define("onboardingIntroB2BOption", null);
    /**
     * These onboarding intro strings all default to null.
     */
    public static Var<String> ONBOARDING_INTRO_B2C_OPTION = Var.define("onboardingIntroB2COption", null);
    public static Var<String> ONBOARDING_INTRO_INSURERS_INFO = Var.define("onboardingIntroInsurersInfo", null);
    public static Var<String> ONBOARDING_INTRO_DESCRIPTION = Var.define("onboardingIntroDescription", null);

    //onboarding pricing
    public static Var<String> ONBOARDING_PRICING_TITLE = Var.define("onboardingPricingTitle", null);
    public static Var<String> ONBOARDING_PRICING_DESCRIPTION = Var.define("onboardingPricingDescription", null);
    public static Var<String> ONBOARDING_B2B_INFO_SIGNUP_DESCRIPTION = Var.define("onboardingB2BInfoSignupDescription", null);
    public static Var<String> ONBOARDING_PARTNER_WELCOME_TITLE = Var.define("onboardingPartnerWelcomeTitle", null);
    public static Var<String> ONBOARDING_PARTNER_WELCOME_STEPS = Var.define("onboardingPartnerWelcomeSteps", null);
    /**
     * Both skip switches default to false.
     */
    public static Var<Boolean> SKIP_ONBOARDING_INTRO_SCREENS = Var.define("skipOnboardingIntroScreens", false);
    public static Var<Boolean> SKIP_ONBOARDING_PRICING_SCREENS = Var.define("skipOnboardingPricingScreens", false);

    //onboarding b2b
    public static Var<String> ONBOARDING_B2B_PARTNER_NAME = Var.define("onboardingB2BPartnerName", null);

    //check flow products available
    public static Var<Object> CHECK_FLOW_PRODUCTS_AVAILABLE = Var.define("checkFlowProductsAvailable", null);

    //Assessment detail
    public static Var<String> ASSESSMENT_DETAIL_FIND_DOCTOR_URL = Var.define("assessmentDetailFindDoctorUrl", null);
    public static Var<String> ASSESSMENT_DETAIL_FIND_DOCTOR_ACTION_TEXT = Var.define("assessmentDetailFindDoctorActionText", null);
    public static Var<String> ASSESSMENT_KEY_INFORMATION_DESCRIPTION = Var.define("assessmentKeyInformationDescription", null);
    public static Var<String> ASSESSMENT_HERE_TO_SUPPORT_DESCRIPTION = Var.define("assessmentHereToSupportDescription", null);


    //Report UI
    public static Var<String> SKIN_TYPE_DESCRIPTION_TEXT_HIDE_ALGO_RESULT = Var.define("skinTypeDescriptionTextHideAlgoResult", null);
    public static Var<String> RISK_PROFILE_DESCRIPTION_TEXT_HIDE_ALGO_RESULT = Var.define("riskProfileDescriptionTextHideAlgoResult", null);
    public static Var<String> RISK_PROFILE_TITLE_TEXT_HIDE_ALGO_RESULT = Var.define("riskProfileTitleTextHideAlgoResult", null);
    public static Var<String> STANDARD_CHECK_PAID_PHOTO_DESCRIPTION = Var.define("standardCheckPaidPhotoDescription", null);
    public static Var<String> STANDARD_CHECK_PARKED_PHOTO_DESCRIPTION = Var.define("standardCheckParkedPhotoDescription", null);
    public static Var<String> STANDARD_CHECK_BENEFIT_DESCRIPTION = Var.define("standardCheckBenefitDescription", null);

    //Links
    public static Var<String> PRIVACY_POLICY_LINK = Var.define("privacyPolicyUrl", null);
    public static Var<String> TERMS_AND_CONDITIONS_LINK = Var.define("termsAndConditionUrl", null);


    /**
     * This reads the static variable, so every instance returns the same current value.
     */
    public String getOnBoardingPromoCode() {
        return ON_BOARDING_PROMO_CODE.value();
    }

    /**
     * The Boolean from value() is unboxed to a primitive here; the default is false.
     */
    public boolean isInsuranceLinkingEnabled() {
        return INSURANCE_LINKING_ENABLED.value();
    }

    /**
     * This returns true by default because the variable is defined with true.
     */
    public boolean isPromocodeFieldEnabled() {
        return PROMOCODE_FIELD_ENABLED.value();
    }
}
