package app.country;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Reads the country of the SIM card.
 */
public final class TelephonyUtils {

    private TelephonyUtils() {
    }

    /**
     * The SIM's ISO country code in upper case, e.g. "DE", the form Locale uses for its country.
     * Null when there is no telephony service or the SIM gives no country; callers then fall back
     * to the device locale.
     */
    @Nullable
    public static String getCountryCode(@Nullable TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return null;
        }
        String simCountry = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(simCountry)) {
            return null;
        }
        return simCountry.trim().toUpperCase(Locale.ROOT);
    }
}
