/*
 * Reports the current sign-in state. Without a session it fails with a 401 ApiError carrying no
 * throwable. With a session it records the user's profile id in the properties tracker and returns
 * a SessionResult holding the user and whether their email is confirmed. reset does nothing.
 */
package app.auth2;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import auth.AuthenticationApi;

import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.User;

public class SessionUseCase extends UseCase {

    private final AuthenticationApi authSession;
    private final UserPropertiesTracker propertiesTracker;

    public SessionUseCase(
            AuthenticationApi authSession,
            UserPropertiesTracker propertiesTracker
    ) {
        this.authSession = authSession;
        this.propertiesTracker = propertiesTracker;
    }

    public void reset() {
    }

    public void execute(Destination destination, UseCaseCallback callback) {
        if (!authSession.isAuthenticated()) {
            // No active session: reported as unauthorized
            callback.onError(new ApiError(null, 401));
        } else {
            User user = authSession.getUser();
            // The tracker is updated before the callback, so code reacting to success already sees
            // the logged-in profile.
            propertiesTracker.setLoggedInUser(user.getProfileId());
            // emailConfirmed is read from the user once, when the result is built.
            callback.onSuccess(new SessionResult(user.isEmailConfirmed(), user));
        }
    }

    public static final class SessionResult implements ApiSuccess {

        public final boolean emailConfirmed;
        public final User user;

        public SessionResult(boolean emailConfirmed, User user) {
            this.emailConfirmed = emailConfirmed;
            this.user = user;
        }

    }

}
