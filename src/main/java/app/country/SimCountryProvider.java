/*
 * Reads a country code through TelephonyUtils from the injected TelephonyManager and reports it
 * through the callback. A null or empty code becomes an ApiError with status 404, and any other
 * code becomes a SimCountry result. The TelephonyManager is the only state held, so reset has
 * nothing to release.
 */
package app.country;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SimCountryProvider extends UseCase {

    private final TelephonyManager telephonyManager;

    public SimCountryProvider(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public void reset() {
        // Nothing to release.
    }

    public void fetchCountry(final CountryParams parameters, final UseCaseCallback callback) {
        final String code = TelephonyUtils.getCountryCode(telephonyManager);
        // TextUtils.isEmpty is true for both null and "", so both cases take the error branch.
        if (TextUtils.isEmpty(code)) {
            callback.onError(new ApiError(new Throwable(), 404));
        } else {
            callback.onSuccess(new SimCountry(code));
        }
    }

    public static final class CountryParams {
    }

    public static final class SimCountry implements UseCase.ApiSuccess {
        @NonNull
        public final String country;

        public SimCountry(@NonNull final String country) {
            this.country = country;
        }
    }
}
