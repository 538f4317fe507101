/*
 * Turns a User into a name-to-value map of profile fields, the map type UpdateProfileRequest
 * takes. The terms answer is added only when the user holds one, and tracking consent only when
 * the constructor flag asks for it. Null values are stripped before the map is returned.
 */
package com.draretro.data.network.mapper;

import com.draretro.data.model.User;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UserFieldMapper implements FieldMapper<User> {

    private final boolean updateTrackingConsent;

    public UserFieldMapper(boolean updateTrackingConsent) {
        this.updateTrackingConsent = updateTrackingConsent;
    }

    @Override
    public Map<String, Object> mapFields(User user) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("first_name", user.getFirstName());
        fields.put("last_name", user.getLastName());
        fields.put("birthday", user.getBirthdate());
        fields.put("gender_ids[]", user.getFlagGender());
        fields.put("phone_country_code", user.getPhoneCountryCode());
        fields.put("phone_number", user.getPhoneNumber());
        fields.put("country", user.getCountry());
        fields.put("locale", user.getLocaleString());
        // Skipped entirely when the user holds no terms value, so the key is absent rather than
        // false.
        if (user.hasAcceptTermsValue()) {
            fields.put("accepted_terms", user.didAcceptTerms());
        }
        fields.put("consent_for_updates_granted", user.updatesConsent());
        fields.put("marketing_consent", user.marketingConsent());
        if (updateTrackingConsent) {
            fields.put("tracking_consent", user.getTrackingConsent());
        }
        fields.put("consent_for_messaging_popup_shown", user.marketingConsentShown());
        fields.put("health_and_research_approval_granted", user.healthAndResearchConsent());
        // Removes every entry whose value is null, so a getter returning null leaves its key out
        // instead of sending null; for example, a null phone number drops "phone_number" from the
        // map.
        fields.values().removeAll(Collections.singleton(null));
        return fields;
    }
}
