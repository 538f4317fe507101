/*
 * Checks for a login, then sends the auth token, the stored user's id, the journey id and the
 * request body in one network call. A Void response is turned into an empty Response. The call
 * handle is kept in a field so cancel() and dispose() can stop it. Errors reach the callback
 * through UseCaseNetworkApiObserver, since only onSuccess is overridden here.
 */
package questionnaire;

import androidx.annotation.NonNull;

import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;
import com.draretro.data.network.model.ZendeDexResultsRequest;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;

/**
 * Posts the answers of a health-journey questionnaire:
 * POST v4/users/{userId}/user_health_journey_feedback/{journeyId}/results.
 */
public class ZendeDexUseCase extends UseCase {

    /**
     * journeyId fills the path segment and request is sent as the body.
     */
    public static final class Params {
        public final int journeyId;
        public final ZendeDexResultsRequest request;

        public Params(int journeyId, ZendeDexResultsRequest request) {
            this.journeyId = journeyId;
            this.request = request;
        }
    }

    /**
     * Carries no data; a success only means the server accepted the answers.
     */
    public static final class Response implements ApiSuccess {
    }

    private final NetworkApiProviderInterface networkApi;
    private final AuthenticationApi authenticationApi;
    /**
     * Holds only the latest call: a second execute replaces it, so cancel reaches just that one.
     * It stays null until a request is actually sent.
     */
    private NetworkApiProviderCall<?> call;

    public ZendeDexUseCase(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        this.networkApi = networkApi;
        this.authenticationApi = authenticationApi;
    }

    /** Without a login no request is made and the caller gets a 401 error at once. */
    public void execute(Params params, @NonNull UseCaseCallback<Response> callback) {
        // Runs before the token or user id is read below, so an unauthenticated call never touches
        // either.
        if (!authenticationApi.isAuthenticated()) {
            // A fresh Throwable with code 401 lets callers branch on the code the same way as for
            // an unauthorized response.
            callback.onError(new ApiError(new Throwable(), 401));
            return;
        }
        call = networkApi.updateZendeDexFeedbackResults(authenticationApi.getAuthToken(),
                authenticationApi.getUser().getUserId(), params.journeyId, params.request,
                new UseCaseNetworkApiObserver<retrofit2.Response<Void>>(callback) {
                    @Override
                    public void onSuccess(retrofit2.Response<Void> response) {
                        // The Void body and the response details are ignored; each success becomes
                        // a new empty Response.
                        callback.onSuccess(new Response());
                    }
                });
    }

    /** Drops the request still running, if any; its answer is then never delivered. */
    public void dispose() {
        cancel();
    }

    @Override
    public void cancel() {
        // Covers cancel before any execute, or after the early 401 return. The field is not
        // cleared, so a later cancel reaches the same call again.
        if (call != null) {
            call.cancel();
        }
    }
}
