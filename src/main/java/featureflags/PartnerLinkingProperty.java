/*
 * Implements PropertyKey with thirteen constants for partner and insurance linking, each mapping a
 * constant to a camelCase property name that getPropertyName returns unchanged. The names cover
 * texts, an image, logos, an error message, a skippable setting and a URL for the realtime linking
 * flow's not-covered success case.
 */
package featureflags;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PartnerLinkingProperty implements PropertyKey {
    PARTNER_LINKING_TITLE("partnerLinkingTitle"),
    PARTNER_LINKING_DESCRIPTION("partnerLinkingDescription"),
    PARTNER_LINKING_IMAGE("partnerLinkingImage"),
    PARTNER_LINKING_ERROR_MESSAGE("partnerLinkingErrorMessage"),
    REALTIME_PARTNER_LINKING_DESCRIPTION("realtimePartnerLinkingDescription"),
    REALTIME_PARTNER_LINKING_SKIPPABLE("realtimePartnerLinkingSkippable"),
    REALTIME_PARTNER_LINKING_ADDITIONAL_INFO_DESCRIPTION("realtimePartnerLinkingAdditionalInfoDescription"),
    REALTIME_PARTNER_LINKING_WHY_WE_NEED_THIS_DESCRIPTION("realtimePartnerLinkingWhyWeNeedThisDescription"),
    REALTIME_PARTNER_LINKING_SUCCESS_NOT_COVERED_DESCRIPTION("realtimePartnerLinkingSuccessNotCoveredDescription"),
    REALTIME_PARTNER_LINKING_SUCCESS_NOT_COVERED_URL("realtimePartnerLinkingSuccessNotCoveredUrl"),
    INSURANCE_LINKING_INTRO_TEXT("insuranceLinkingIntroText"),
    INSURANCE_PARTNER_LOGOS("insurancePartnerLogos"),
    REALTIME_PARTNER_LINKING_LOGO("realtimePartnerLinkingLogo");

    private static final EnumEntries<PartnerLinkingProperty> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Set once by the private constructor from the constant's argument; the enum never changes it.
     */
    private final String propertyName;

    private PartnerLinkingProperty(String str) {
        this.propertyName = str;
    }

    @Override // featureflags.PropertyKey
    public String getPropertyName() {
        return this.propertyName;
    }
}
