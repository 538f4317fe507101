/*
 * Enumerates five feature flags, each holding a fixed string key that getFlagKey returns
 * unchanged; the keys mix hyphens, underscores and capitals as written.
 */
package featureflags;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeatureFlag2 {
    B2B_BRANDING("B2B-branding"),
    INSURANCE_LINKING("Insurance-linking"),
    SKIN_TONE_QUIZ("Skin_Tone_Quiz"),
    B2B_ON_BOARDING_LANDING("B2B_Onboarding_Landing"),
    B2C_ON_BOARDING_LANDING("B2C_Onboarding_Landing");

    private static final EnumEntries<FeatureFlag2> entries = EnumEntriesKt.enumEntries(values());
    private final String flagKey;

    private FeatureFlag2(String str) {
        this.flagKey = str;
    }

    public final String getFlagKey() {
        return this.flagKey;
    }
}
