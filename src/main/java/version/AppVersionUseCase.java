package version;

import app.auth.ApiError;
import app.auth.JsonFetcher;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.data.requests.VersionResponse;

/**
 * Asks the server which versions it still supports (GET .../api/version, no authorisation) and
 * compares them with the running app and OS:
 * <ul>
 * <li>supported: the app version is at least the minimum Android app version the server names
 * ("android"); an older app must be updated before it can be used;</li>
 * <li>upToDate: the OS version is at least the minimum OS version the server names
 * ("android_os_version"); an older OS still works but is no longer supported.</li>
 * </ul>
 * message is that minimum OS version, for the screen or popup that tells the user. A version the
 * server leaves out is not checked. Versions compare number by number, so "6.9.0" is older than
 * "6.36.0" and "8" equals "8.0".
 */
public class AppVersionUseCase extends JsonFetcher {

    static final String VERSION_URL = "https://api.service.example/api/version";

    public static final class Request {
        public final String appVersion;
        public final String osVersion;

        public Request(String appVersion, String osVersion) {
            this.appVersion = appVersion;
            this.osVersion = osVersion;
        }
    }

    public static final class Result implements UseCase.ApiSuccess {
        public final boolean supported;
        public final boolean upToDate;
        public final String message;

        public Result(boolean supported, boolean upToDate, String message) {
            this.supported = supported;
            this.upToDate = upToDate;
            this.message = message;
        }
    }

    /**
     * The callback runs on the main thread, unless cancel() was called before the answer came.
     */
    public void execute(final Request request, final UseCaseCallback<? super Result> callback) {
        fetchJson(VERSION_URL, VersionResponse.class, new NetworkApiProviderObserver<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse response) {
                if (response == null) {
                    callback.onError(new ApiError(null, -1));
                    return;
                }
                callback.onSuccess(compare(request, response));
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                callback.onError(new ApiError(error, statusCode));
            }
        });
    }

    static Result compare(Request request, VersionResponse response) {
        String minAppVersion = response.getAndroidVersion();
        String minOsVersion = response.getAndroidOsVersion();
        boolean supported = isBlank(minAppVersion) || compareVersions(request.appVersion, minAppVersion) >= 0;
        boolean upToDate = isBlank(minOsVersion) || compareVersions(request.osVersion, minOsVersion) >= 0;
        return new Result(supported, upToDate, minOsVersion);
    }

    /**
     * Negative when a is older than b, 0 when equal, positive when newer. Each dot-separated part
     * counts by its leading digits ("8.1.0_r1" is 8, 1, 0); a missing part counts as 0, and a null
     * version as "0".
     */
    static int compareVersions(String a, String b) {
        String[] left = (a == null ? "0" : a.trim()).split("\\.");
        String[] right = (b == null ? "0" : b.trim()).split("\\.");
        int length = Math.max(left.length, right.length);
        for (int i = 0; i < length; i++) {
            long l = i < left.length ? leadingNumber(left[i]) : 0;
            long r = i < right.length ? leadingNumber(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        long value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)) && value < Integer.MAX_VALUE; i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
