/*
 * Completes terms acceptance for a user who is already signed in. When the authentication API
 * reports a session, it sets the user on the analytics tracker and syncs both local stores. It
 * then writes termsConditionsAccepted as true into preferences, records the profile id with the
 * properties tracker, and returns the user in an AcceptTermsResult. Without a session it reports a
 * 401 ApiError and changes no state.
 */
package app.auth2;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import auth.AuthenticationApi;

import analytics.AnalyticsTracker;

import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.User;

import app.utm.UtmPartnerStore;
import app.local.LocalDataSource;

public class AcceptTermsUseCase extends UseCase {

    private final AuthenticationApi authSession;
    private final AnalyticsTracker userRepository;
    private final UserPropertiesTracker propertiesTracker;
    private final TinyDB preferences;
    private final LocalDataSource termsStore;
    private final UtmPartnerStore consentStore;

    public AcceptTermsUseCase(
            AuthenticationApi authSession,
            AnalyticsTracker userRepository,
            UserPropertiesTracker propertiesTracker,
            TinyDB preferences,
            LocalDataSource termsStore,
            UtmPartnerStore consentStore
    ) {
        this.authSession = authSession;
        this.userRepository = userRepository;
        this.propertiesTracker = propertiesTracker;
        this.preferences = preferences;
        this.termsStore = termsStore;
        this.consentStore = consentStore;
    }

    public void execute(Destination destination, UseCaseCallback callback) {
        if (!authSession.isAuthenticated()) {
            // The error wraps a new Throwable with no message, so the 401 code is what marks the
            // missing session.
            callback.onError(new ApiError(new Throwable(), 401));
        } else {
            User user = authSession.getUser();
            userRepository.setUser(user);
            termsStore.sync();
            consentStore.sync();
            // The flag is written after both sync calls return and before the callback, so code
            // reacting to success finds it already set.
            preferences.putBoolean("termsConditionsAccepted", true);
            propertiesTracker.setLoggedInUser(user.getProfileId());
            callback.onSuccess(new AcceptTermsResult(user));
        }
    }

    /**
     * Carries the authenticated user back to the callback on success.
     */
    public static final class AcceptTermsResult implements ApiSuccess {

        public final User user;

        public AcceptTermsResult(User user) {
            this.user = user;
        }

    }

}
