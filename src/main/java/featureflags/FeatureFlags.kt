package featureflags

import android.widget.ImageView
import com.braze.Braze
import com.braze.models.FeatureFlag
import com.draretro.infrastructure.DrareTroApp
import com.squareup.picasso.Picasso

/**
 * Static reads of the remote (Braze) feature flags of FeatureFlag2 and their PropertyKey properties.
 */
object FeatureFlags {

    @JvmStatic
    val isEnabled: Boolean
        get() = booleanProperty(FeatureFlag2.SKIN_TONE_QUIZ, SkinToneQuizProperty.SKIN_TONE_QUIZ_INTRO_POPUP)

    @JvmStatic
    fun isDisabled(): Boolean =
        booleanProperty(FeatureFlag2.SKIN_TONE_QUIZ, SkinToneQuizProperty.CAMERA_V2_DISABLED)

    @JvmStatic
    fun shouldSkipSkinToneQuizOnboarding(): Boolean =
        booleanProperty(FeatureFlag2.SKIN_TONE_QUIZ, SkinToneQuizProperty.SKIP_SKIN_TONE_QUIZ_ONBOARDING)

    @JvmStatic
    fun getIntroText(): String? =
        stringProperty(FeatureFlag2.B2C_ON_BOARDING_LANDING, OnboardingLandingProperty.B2C_ONBOARDING_LANDING_DESCRIPTION)

    @JvmStatic
    fun getGreetingText(): String? =
        stringProperty(FeatureFlag2.B2B_ON_BOARDING_LANDING, OnboardingLandingProperty.B2B_ONBOARDING_LANDING_DESCRIPTION)

    /** The skin-tone quiz flag is on. */
    @JvmStatic
    fun isSkinTone(): Boolean = enabledFlag(FeatureFlag2.SKIN_TONE_QUIZ) != null

    /** The skin-tone questionnaire runs in onboarding: the quiz is on and not skipped there. */
    @JvmStatic
    fun isQuestionnaire(): Boolean = isSkinTone() && !shouldSkipSkinToneQuizOnboarding()

    /** Realtime partner linking may be continued without a link. */
    @JvmStatic
    fun isSkinToneKnown(): Boolean =
        booleanProperty(FeatureFlag2.INSURANCE_LINKING, PartnerLinkingProperty.REALTIME_PARTNER_LINKING_SKIPPABLE)

    /** The realtime partner linking text on the extra information it asks for. */
    @JvmStatic
    fun getSkinToneText(): String? =
        stringProperty(FeatureFlag2.INSURANCE_LINKING, PartnerLinkingProperty.REALTIME_PARTNER_LINKING_ADDITIONAL_INFO_DESCRIPTION)

    /** The realtime partner linking text on why the details are needed. */
    @JvmStatic
    fun getInfoText(): String? =
        stringProperty(FeatureFlag2.INSURANCE_LINKING, PartnerLinkingProperty.REALTIME_PARTNER_LINKING_WHY_WE_NEED_THIS_DESCRIPTION)

    /** Loads the realtime partner linking logo, when the flag sets one, into imageView. */
    @JvmStatic
    fun load(imageView: ImageView) {
        stringProperty(FeatureFlag2.INSURANCE_LINKING, PartnerLinkingProperty.REALTIME_PARTNER_LINKING_LOGO)
            ?.let { Picasso.get().load(it).into(imageView) }
    }

    private fun enabledFlag(flag: FeatureFlag2): FeatureFlag? {
        val context = DrareTroApp.getInstance() ?: return null
        return Braze.getInstance(context).getFeatureFlag(flag.flagKey)?.takeIf { it.enabled }
    }

    private fun booleanProperty(flag: FeatureFlag2, key: PropertyKey): Boolean =
        enabledFlag(flag)?.getBooleanProperty(key.propertyName) == true

    private fun stringProperty(flag: FeatureFlag2, key: PropertyKey): String? =
        enabledFlag(flag)?.getStringProperty(key.propertyName)?.takeIf { it.isNotBlank() }
}
