/*
 * Each source is skipped when it is null or empty. Only the SIM value is changed: it is
 * upper-cased with Locale.ROOT so the device language cannot alter the letters. The stored country
 * and the locale's country are returned as they stand, and the locale fallback can be an empty
 * string.
 */
package locale;

import android.telephony.TelephonyManager;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;

import java.util.Locale;

/**
 * The user's country code for payments: the stored user's country, else the SIM's country, else
 * the device locale's country.
 */
public class CountryResolver {

    private final PersistenceProviderInterface persistence;
    private final TelephonyManager telephonyManager;

    public CountryResolver(PersistenceProviderInterface persistence, TelephonyManager telephonyManager) {
        this.persistence = persistence;
        this.telephonyManager = telephonyManager;
    }

    public String getCountryCode() {
        User user = persistence.getUser();
        if (user != null && user.getCountry() != null && !user.getCountry().isEmpty()) {
            return user.getCountry();
        }
        // A null TelephonyManager skips this step, and a SIM value of "gb" returns "GB".
        String simCountry = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (simCountry != null && !simCountry.isEmpty()) {
            return simCountry.toUpperCase(Locale.ROOT);
        }
        return Locale.getDefault().getCountry();
    }
}
