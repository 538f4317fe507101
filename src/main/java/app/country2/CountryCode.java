/*
 * Holds a country's region code, dial code and optional cities, and formats them for display. The
 * dial code is shown either alone or with a leading + followed by the city when exactly one
 * exists. It also resolves the localized country name and a drawable flag resource named after the
 * lowercased code.
 */
package app.country2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCode {
    private final String code;
    private final int dialCode;
    private final int firstCityLength;
    private final List<String> cities;
    private final boolean enabled;

    public CountryCode(String code, int dialCode, boolean enabled) {
        this(code, dialCode, enabled, new ArrayList<>());
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return formatDialCode(false);
    }

    public String formatDialCode(boolean hasAreaCode) {

        if (hasAreaCode) {
            String dialCodeString = "+" + dialCode;
            // With several cities or none, only the + form is returned. For example, dial code 44
            // with the single city "20" gives "+44 20".
            if (cities.size() == 1)
                return dialCodeString + " " + cities.get(0);
            else
                return dialCodeString;
        } else {
            return String.valueOf(dialCode);
        }
    }

    public String getDisplayCountry2() {
        Locale locale = new Locale("", code);
        return locale.getDisplayCountry();
    }

    public int getFlagResourceId(Context context) {
        // getIdentifier returns 0 when no drawable named country_flag_ plus the code exists.
        String s = String.format("country_flag_%s", code.toLowerCase());
        return context.getResources().getIdentifier(s, "drawable", context.getPackageName());
    }

    public CountryCode(String code, int dialCode, boolean enabled, List<String> cities) {
        this.code = code;
        this.dialCode = dialCode;
        this.cities = cities;
        // Stores the length of the first city, or 0 when the list is empty.
        if (cities.size() == 0) {
            this.firstCityLength = 0;
        } else {
            this.firstCityLength = cities.get(0).length();
        }
        this.enabled = enabled;
    }
}
