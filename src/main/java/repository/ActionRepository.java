/*
 * Builds its own ActionUseCase and adapts it to repository-level types. update() copies the
 * journey id and body into an ActionUseCase.ActionRequest. It maps ActionSuccess to an empty
 * UpdateResponse and forwards errors unchanged. cancel() delegates, so callers never touch the use
 * case directly.
 */
package repository;

import androidx.annotation.NonNull;

import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.model.ZendeDexActionRequest;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;
import usecase.ActionUseCase;

/**
 * Sends the user's choice on a health journey (start, remind me later, do not remind, cancel)
 * through ActionUseCase (PUT v4/users/{userId}/user_health_journey_feedback/{journeyId}).
 */
public class ActionRepository {

    /**
     * journeyId selects the journey in the path; request is the action body sent with it.
     */
    public static final class UpdateRequest {
        public final int journeyId;
        public final ZendeDexActionRequest request;

        public UpdateRequest(int journeyId, ZendeDexActionRequest request) {
            this.journeyId = journeyId;
            this.request = request;
        }
    }

    /**
     * Empty, because a successful update returns nothing the caller needs.
     */
    public static final class UpdateResponse implements UseCase.ApiSuccess {
    }

    private final ActionUseCase actionUseCase;

    public ActionRepository(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        // Each repository creates a separate use case rather than sharing one.
        this.actionUseCase = new ActionUseCase(networkApi, authenticationApi);
    }

    public void update(UpdateRequest request, @NonNull UseCaseCallback<UpdateResponse> callback) {
        actionUseCase.execute(new ActionUseCase.ActionRequest(request.journeyId, request.request),
                new UseCaseCallback<ActionUseCase.ActionSuccess>() {
                    @Override
                    public void onSuccess(ActionUseCase.ActionSuccess success) {
                        // The ActionSuccess contents are dropped; only the fact of success is
                        // passed on.
                        callback.onSuccess(new UpdateResponse());
                    }

                    @Override
                    public void onError(ApiError error) {
                        // The same ApiError object is forwarded, so its code and throwable reach
                        // the caller untouched.
                        callback.onError(error);
                    }
                });
    }

    public void cancel() {
        actionUseCase.cancel();
    }
}
