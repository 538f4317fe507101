/*
 * Logs the user out by sending the stored token to the server's logout endpoint, then wiping local
 * session state. The auth response is read from the persistence provider once, at construction, so
 * an instance built with no stored auth skips the network call. clearSession is the single reset
 * path for success, failure and the no-auth case. cancel aborts the logout call if execute has
 * started one.
 */
package app.auth2;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import camera.CameraTutorialMode;

import analytics.AnalyticsTracker;

import com.draretro.data.local.database.CookieManagerInterface;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;

public class LogoutUseCase extends UseCase {

    private final NetworkApiProviderInterface apiProvider;
    private final PersistenceProviderInterface persistenceProvider;
    private final TinyDB preferences;
    private final UserPropertiesTracker propertiesTracker;
    private final AuthenticationResponse authentication;
    private CookieManagerInterface cookieManager;
    private NetworkApiProviderCall currentCall;
    private final AnalyticsTracker userRepository;

    public LogoutUseCase(
            NetworkApiProviderInterface apiProvider,
            PersistenceProviderInterface persistenceProvider,
            TinyDB preferences,
            UserPropertiesTracker propertiesTracker,
            CookieManagerInterface cookieManager,
            AnalyticsTracker userRepository
    ) {
        this.apiProvider = apiProvider;
        this.persistenceProvider = persistenceProvider;
        this.preferences = preferences;
        this.propertiesTracker = propertiesTracker;
        // Captured once here, so later changes to the stored auth are not seen by execute on this
        // instance.
        this.authentication = persistenceProvider.getAuth();
        this.cookieManager = cookieManager;
        this.userRepository = userRepository;
    }

    public void cancel() {
        // Before execute has started a call there is nothing to cancel.
        if (currentCall == null) {
            return;
        }
        currentCall.cancel();
    }

    /**
     * With a null callback the state is cleared silently; the failure path relies on this to
     * report an error instead of success.
     */
    private void clearSession(UseCaseCallback callback) {
        cookieManager.clearCookies();
        persistenceProvider.clear();
        preferences.clear();
        propertiesTracker.setCameraTutorialViewed(CameraTutorialMode.AUTOMATIC, false);
        propertiesTracker.setCameraTutorialViewed(CameraTutorialMode.MANUAL, false);
        propertiesTracker.setSingUpVerificationRequired(false);
        propertiesTracker.setBiometricAuthEnabled(false);
        // After preferences are wiped, crash reporting and push are switched back on, so the next
        // session starts with both enabled.
        userRepository.setCrashlyticsEnabled(true);
        userRepository.onPushToggled(true);
        if (callback != null) {
            callback.onSuccess(new UseCase.EmptyResult());
        }
    }

    public void execute(Destination destination, UseCaseCallback callback) {
        // With no stored auth there is no token to send, so local state is cleared and success is
        // reported at once.
        if (authentication == null) {
            clearSession(callback);
            return;
        }
        currentCall = apiProvider.logout(authentication.getToken(), new NetworkApiProviderObserver<Void>() {
            @Override public void onFailure(
                    Throwable throwable, int networkError
            ) {
                // Local data is cleared even when the server call fails
                clearSession(null);
                // The error is reported after the local wipe, so the caller sees a failure even
                // though the device is already logged out locally.
                callback.onError(new ApiError(throwable, networkError));
            }

            @Override public void onSuccess(
                    Void v
            ) {
                clearSession(callback);
            }
        });
    }

}
