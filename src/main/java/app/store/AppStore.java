/*
 * Decides whether a feature flag is on for the current user, from the flags held by the
 * persistence provider. isEnabled looks the flag up, falls back to the caller's default when none
 * is stored, and otherwise checks one resolved country against the flag's disabled and enabled
 * lists. getCountry resolves that country from the stored user first, then the SIM, then the
 * default locale.
 */
package app.store;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.FeatureFlag;
import com.draretro.data.model.FeatureFlagType;
import com.draretro.data.model.User;

import java.util.List;
import java.util.Locale;

/**
 * Feature-flag store: tells whether a FeatureFlagType is on for the user's country, from the flags
 * kept in persistence.
 */
public class AppStore {

    private final PersistenceProviderInterface persistenceProvider;
    private final TelephonyManager telephonyManager;

    public AppStore(PersistenceProviderInterface persistenceProvider, TelephonyManager telephonyManager) {
        this.persistenceProvider = persistenceProvider;
        this.telephonyManager = telephonyManager;
    }

    /**
     * A disabled listing beats an enabled one, and an empty enabled list means every country that
     * is not disabled. Example: enabled [NL, BE], disabled [], user country "nl" gives true,
     * because matching ignores case.
     */
    public boolean isEnabled(FeatureFlagType featureFlagType, boolean defaultValue) {
        FeatureFlag featureFlag = persistenceProvider.getFeatureFlag(featureFlagType);
        if (featureFlag == null) {
            return defaultValue;
        }
        String country = getCountry();
        if (containsCountry(featureFlag.getDisabledCountries(), country)) {
            return false;
        }
        List<String> enabledCountries = featureFlag.getEnabledCountries();
        return enabledCountries.isEmpty() || containsCountry(enabledCountries, country);
    }

    private String getCountry() {
        User user = persistenceProvider.getUser();
        if (user != null && !TextUtils.isEmpty(user.getCountry())) {
            return user.getCountry();
        }
        // With no TelephonyManager the SIM step is skipped and the locale's country is used.
        if (telephonyManager != null) {
            String simCountry = telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountry)) {
                return simCountry;
            }
        }
        return Locale.getDefault().getCountry();
    }

    /**
     * A null list or an empty country never matches, so an unresolved country is neither disabled
     * nor explicitly enabled.
     */
    private static boolean containsCountry(List<String> countries, String country) {
        if (countries == null || TextUtils.isEmpty(country)) {
            return false;
        }
        for (String listed : countries) {
            if (country.equalsIgnoreCase(listed)) {
                return true;
            }
        }
        return false;
    }
}
