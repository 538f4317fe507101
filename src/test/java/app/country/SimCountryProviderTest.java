/*
 * Exercises country lookup from the SIM through Robolectric's TelephonyManager shadow, which lets
 * each test set the SIM's country code. The provider's callback records either the country or
 * "error " plus the code, and tests check that list right after the call. A lowercase code comes
 * back uppercased and an empty code is reported as a 404. The last test shows that
 * UserCountryUseCase falls back to the default locale's country when the SIM has none.
 */
package app.country;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

@RunWith(RobolectricTestRunner.class)
public class SimCountryProviderTest {

    /**
     * The shadow of this system service is where each test sets the SIM's country code.
     */
    private final TelephonyManager telephony = (TelephonyManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    private final List<String> results = new ArrayList<>();

    /**
     * Results are asserted straight after fetchCountry with no waiting, so these tests expect the
     * callback to run during the call.
     */
    private void fetch() {
        new SimCountryProvider(telephony).fetchCountry(new SimCountryProvider.CountryParams(), new UseCaseCallback<UseCase.ApiSuccess>() {
            @Override
            public void onSuccess(UseCase.ApiSuccess result) {
                results.add(((SimCountryProvider.SimCountry) result).country);
            }

            @Override
            public void onError(ApiError error) {
                results.add("error " + error.code);
            }
        });
    }

    @Test
    public void countryComesFromTheSimInUpperCase() {
        shadowOf(telephony).setSimCountryIso("nl");
        fetch();
        // The SIM code "nl" is reported as "NL".
        assertEquals(List.of("NL"), results);
    }

    @Test
    public void noSimCountryIsReportedAsNotFound() {
        shadowOf(telephony).setSimCountryIso("");
        fetch();
        // An empty SIM code produces no country; the provider reports error code 404 instead.
        assertEquals(List.of("error 404"), results);
    }

    @Test
    public void withoutASimCountryTheUsersCountryComesFromTheLocale() {
        shadowOf(telephony).setSimCountryIso("");
        // The default locale is changed process-wide, so it is saved here and restored in finally,
        // even when the call throws.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("de", "AT"));
        try {
            com.draretro.data.model.User user = new com.draretro.data.model.User();
            new UserCountryUseCase(new SimCountryProvider(telephony)).fetchCountry(new UserCountryUseCase.UserParams(user), new UseCaseCallback<UseCase.ApiSuccess>() {
                @Override
                public void onSuccess(UseCase.ApiSuccess result) {
                    results.add(((UserCountryUseCase.UserCountryResult) result).user.getCountry());
                }

                @Override
                public void onError(ApiError error) {
                    results.add("error " + error.code);
                }
            });
        } finally {
            java.util.Locale.setDefault(before);
        }
        // With no SIM country, the user's country is taken from the locale's country part, "AT"
        // for the locale de-AT.
        assertEquals(List.of("AT"), results);
    }
}
