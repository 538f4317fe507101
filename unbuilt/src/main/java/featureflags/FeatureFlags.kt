package featureflags

import com.braze.Braze
import com.braze.models.FeatureFlag
import com.draretro.infrastructure.DrareTroApp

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

    private fun enabledFlag(flag: FeatureFlag2): FeatureFlag? {
        val context = DrareTroApp.getInstance() ?: return null
        return Braze.getInstance(context).getFeatureFlag(flag.flagKey)?.takeIf { it.enabled }
    }

    private fun booleanProperty(flag: FeatureFlag2, key: PropertyKey): Boolean =
        enabledFlag(flag)?.getBooleanProperty(key.propertyName) == true

    private fun stringProperty(flag: FeatureFlag2, key: PropertyKey): String? =
        enabledFlag(flag)?.getStringProperty(key.propertyName)?.takeIf { it.isNotBlank() }
}
