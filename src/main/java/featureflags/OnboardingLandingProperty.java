/*
 * Implements PropertyKey with two constants for the B2B and B2C onboarding landing;
 * getPropertyName returns the string fixed at construction. The constants end in DESCRIPTION while
 * their stored names end in Title.
 */
package featureflags;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingLandingProperty implements PropertyKey {
    B2B_ONBOARDING_LANDING_DESCRIPTION("onboardingLandingB2BTitle"),
    B2C_ONBOARDING_LANDING_DESCRIPTION("onboardingLandingB2CTitle");

    private static final EnumEntries<OnboardingLandingProperty> entries = EnumEntriesKt.enumEntries(values());
    private final String propertyName;

    private OnboardingLandingProperty(String str) {
        this.propertyName = str;
    }

    @Override // featureflags.PropertyKey
    public String getPropertyName() {
        return this.propertyName;
    }
}
