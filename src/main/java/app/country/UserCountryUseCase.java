/*
 * Fills in a User's country and reports that user through the callback. The SIM provider is asked
 * first. If it reports an error, the country of the default Locale is used instead. On both paths
 * the outer callback gets onSuccess with a UserCountryResult that wraps the same User object that
 * came in through the params.
 */
package app.country;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import androidx.annotation.NonNull;

import com.draretro.data.model.User;

import java.util.Locale;

public class UserCountryUseCase extends UseCase {

    private final SimCountryProvider countryProvider;

    public UserCountryUseCase(final SimCountryProvider countryProvider) {
        this.countryProvider = countryProvider;
    }

    public void reset() {
        countryProvider.reset();
    }

    public void fetchCountry(final UserParams parameters, final UseCaseCallback callback) {
        requestCountry(parameters.user, callback);
    }

    // Uses the SIM country and falls back to the device locale when it is unavailable.
    private void requestCountry(final User user, final UseCaseCallback callback) {
        countryProvider.fetchCountry(new SimCountryProvider.CountryParams(), new UseCaseCallback() {
            @Override
            public void onError(final ApiError error) {
                useLocaleCountry(user, callback);
            }

            @Override
            public void onSuccess(final UseCase.ApiSuccess success) {
                // SimCountryProvider.fetchCountry passes only SimCountry objects to onSuccess, so
                // this cast holds for that provider.
                handleCountry((SimCountryProvider.SimCountry) success);
            }

            public void handleCountry(final SimCountryProvider.SimCountry response) {
                saveCountry(user, response.country, callback);
            }
        });
    }

    private void useLocaleCountry(final User user, final UseCaseCallback callback) {
        // Locale.getCountry returns an empty string when the default locale has no region, and
        // that value is saved unchanged.
        saveCountry(user, Locale.getDefault().getCountry(), callback);
    }

    private void saveCountry(final User user, final String country, final UseCaseCallback callback) {
        // The User is changed in place, so any other reference the caller holds to it also sees
        // the new country.
        user.setCountry(country);
        callback.onSuccess(new UserCountryResult(user));
    }

    public static final class UserParams {
        @NonNull
        public final User user;

        public UserParams(@NonNull final User user) {
            this.user = user;
        }
    }

    public static final class UserCountryResult implements UseCase.ApiSuccess {
        @NonNull
        public final User user;

        public UserCountryResult(@NonNull final User user) {
            this.user = user;
        }
    }
}
