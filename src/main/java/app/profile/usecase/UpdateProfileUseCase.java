package app.profile.usecase;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import auth.AuthenticationApi;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;

/**
 * Sends a changed profile to the server (PUT v4/profiles/{id}) for the signed-in user. The profile
 * the server returns is saved, and the partner-linking property follows it, before the callback is
 * told, the same way FetchUserProfileUseCase does after a fetch.
 */
public class UpdateProfileUseCase extends UseCase {

    private final AuthenticationApi authenticationApi;
    private final NetworkApiProviderInterface networkApi;
    private final PersistenceProviderInterface persistenceApi;
    private final UserPropertiesTracker userPropertiesApi;

    private NetworkApiProviderCall<?> call;

    public UpdateProfileUseCase(AuthenticationApi authenticationApi, NetworkApiProviderInterface networkApi,
                                PersistenceProviderInterface persistenceApi, UserPropertiesTracker userPropertiesApi) {
        this.authenticationApi = authenticationApi;
        this.networkApi = networkApi;
        this.persistenceApi = persistenceApi;
        this.userPropertiesApi = userPropertiesApi;
    }

    /**
     * The profile to send. The tracking consent is sent only when updateTrackingConsent is set,
     * which this request leaves off.
     */
    public static class UpdateProfileRequest {
        public final User user;
        public final boolean updateTrackingConsent;

        public UpdateProfileRequest(User user) {
            this(user, false);
        }

        UpdateProfileRequest(User user, boolean updateTrackingConsent) {
            this.user = user;
            this.updateTrackingConsent = updateTrackingConsent;
        }
    }

    /**
     * The same request, with the choice whether the tracking consent goes along.
     */
    public static class UpdateProfileRequest2 extends UpdateProfileRequest {
        public UpdateProfileRequest2(User user) {
            super(user, false);
        }

        public UpdateProfileRequest2(User user, boolean updateTrackingConsent) {
            super(user, updateTrackingConsent);
        }
    }

    /**
     * profile and user are the same updated profile.
     */
    public static final class UpdateProfileResponse implements ApiSuccess {
        public final User profile;
        public final User user;

        public UpdateProfileResponse(User profile) {
            this.profile = profile;
            this.user = profile;
        }
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Without a signed-in user the callback gets a 401 error and nothing is sent. A response
     * without a profile reaches neither callback method.
     */
    public void execute(UpdateProfileRequest request, final UseCaseCallback<? super UpdateProfileResponse> callback) {
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(new ApiError(new Throwable(), 401));
            return;
        }
        call = networkApi.updateProfile(authenticationApi.getAuthToken(), request.user, request.updateTrackingConsent,
                new UseCaseNetworkApiObserver<User>(callback) {
                    @Override
                    public void onSuccess(User user) {
                        if (user == null) {
                            return;
                        }
                        persistenceApi.saveUser(user);
                        userPropertiesApi.setPartnerLinkingAdded(user.getUserProfileMetadata() != null
                                && user.getUserProfileMetadata().getSignupAdditionalInformation() != null);
                        callback.onSuccess(new UpdateProfileResponse(user));
                    }
                });
    }
}
