/*
 * Wraps the fetch of the user's current health-journey feedback as a use case. execute checks the
 * login, then asks for the journey named CURRENT_JOURNEY with the user's token and id, and keeps
 * the call for cancel. Errors reach the callback through the shared observer. Its success hook
 * wraps the parsed feedback in a FetchSuccess.
 */
package usecase;

import androidx.annotation.NonNull;

import com.draretro.data.model.ZendeDexFeedback;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;

/**
 * Fetches the signed-in user's current health-journey feedback
 * (GET v4/users/{userId}/user_health_journey_feedback/latest).
 */
public class FetchUseCase extends UseCase {

    /** The journey id that names the user's current journey. */
    public static final String CURRENT_JOURNEY = "latest";

    /**
     * Carries nothing, because the request is fully set by the login and CURRENT_JOURNEY.
     */
    public static final class FetchRequest {
    }

    public static final class FetchSuccess implements ApiSuccess {
        public final ZendeDexFeedback feedback;

        public FetchSuccess(ZendeDexFeedback feedback) {
            this.feedback = feedback;
        }
    }

    private final NetworkApiProviderInterface networkApi;
    private final AuthenticationApi authenticationApi;
    /**
     * The newest call started. Each execute overwrites it, so cancel stops only that one.
     */
    private NetworkApiProviderCall<?> call;

    public FetchUseCase(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        this.networkApi = networkApi;
        this.authenticationApi = authenticationApi;
    }

    /** Without a login no request is made and the caller gets a 401 error at once. */
    public void execute(FetchRequest request, @NonNull UseCaseCallback<FetchSuccess> callback) {
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(new ApiError(new Throwable(), 401));
            return;
        }
        call = networkApi.getZendeDexFeedback(authenticationApi.getAuthToken(),
                authenticationApi.getUser().getUserId(), CURRENT_JOURNEY,
                new UseCaseNetworkApiObserver<ZendeDexFeedback>(callback) {
                    @Override
                    public void onSuccess(ZendeDexFeedback response) {
                        // The feedback is passed on as parsed, with no checks.
                        callback.onSuccess(new FetchSuccess(response));
                    }
                });
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
