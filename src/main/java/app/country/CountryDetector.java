package app.country;

import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The country the app reports to the server: the SIM's country, or the device locale's country.
 */
public final class CountryDetector {

    private CountryDetector() {
    }

    /**
     * The SIM's country code (upper case), or null when the SIM gives none.
     */
    public static String getSimCountry(TelephonyManager telephonyManager) {
        return TelephonyUtils.getCountryCode(telephonyManager);
    }

    /**
     * The country of the default locale, e.g. "US"; empty when the locale has no region.
     */
    public static String getDefaultCountry() {
        return Locale.getDefault().getCountry();
    }
}
