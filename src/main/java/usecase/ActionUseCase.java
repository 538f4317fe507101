/*
 * Wraps the health-journey feedback update as a use case. execute checks the login, then starts
 * the PUT with the user's token and id and keeps the running call so cancel can stop it. Errors
 * reach the callback through the shared observer. Its success hook turns the empty response into
 * an ActionSuccess.
 */
package usecase;

import androidx.annotation.NonNull;

import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;
import com.draretro.data.network.model.ZendeDexActionRequest;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;
import retrofit2.Response;

/**
 * Sends the user's choice on a health journey (start, remind me later, do not remind, cancel):
 * PUT v4/users/{userId}/user_health_journey_feedback/{journeyId}.
 */
public class ActionUseCase extends UseCase {

    public static final class ActionRequest {
        public final int journeyId;
        /**
         * The body of the PUT, sent exactly as given.
         */
        public final ZendeDexActionRequest request;

        public ActionRequest(int journeyId, ZendeDexActionRequest request) {
            this.journeyId = journeyId;
            this.request = request;
        }
    }

    public static final class ActionSuccess implements ApiSuccess {
    }

    private final NetworkApiProviderInterface networkApi;
    private final AuthenticationApi authenticationApi;
    /**
     * The last call started. Each execute replaces it, so cancel stops only the newest one.
     */
    private NetworkApiProviderCall<?> call;

    public ActionUseCase(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        this.networkApi = networkApi;
        this.authenticationApi = authenticationApi;
    }

    /** Without a login no request is made and the caller gets a 401 error at once. */
    public void execute(ActionRequest request, @NonNull UseCaseCallback<ActionSuccess> callback) {
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(new ApiError(new Throwable(), 401));
            return;
        }
        call = networkApi.updateZendeDexFeedbackStatus(authenticationApi.getAuthToken(),
                authenticationApi.getUser().getUserId(), request.journeyId, request.request,
                new UseCaseNetworkApiObserver<Response<Void>>(callback) {
                    @Override
                    public void onSuccess(Response<Void> response) {
                        // The response has no body (Void), so success carries no data.
                        callback.onSuccess(new ActionSuccess());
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
