/*
 * Builds its own FetchUseCase and adapts it to repository-level types. fetchFeedback ignores its
 * request argument and runs the use case with a new FetchRequest. It rewraps the delivered
 * feedback in a FeedbackResponse and forwards errors unchanged. cancel() delegates.
 */
package repository;

import androidx.annotation.NonNull;

import com.draretro.data.model.ZendeDexFeedback;
import com.draretro.data.network.NetworkApiProviderInterface;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;
import usecase.FetchUseCase;

/**
 * The signed-in user's current health-journey feedback, fetched through FetchUseCase
 * (GET v4/users/{userId}/user_health_journey_feedback/latest).
 */
public class FeedbackRepository {

    /**
     * Carries nothing; the use case is built with the auth API and the request names no user.
     */
    public static final class FetchFeedbackRequest {
    }

    public static final class FeedbackResponse implements UseCase.ApiSuccess {
        /**
         * Taken as delivered by the use case, with no null check here.
         */
        public final ZendeDexFeedback feedback;

        public FeedbackResponse(ZendeDexFeedback feedback) {
            this.feedback = feedback;
        }
    }

    private final FetchUseCase fetchUseCase;

    public FeedbackRepository(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        this.fetchUseCase = new FetchUseCase(networkApi, authenticationApi);
    }

    public void fetchFeedback(FetchFeedbackRequest request, @NonNull UseCaseCallback<FeedbackResponse> callback) {
        fetchUseCase.execute(new FetchUseCase.FetchRequest(), new UseCaseCallback<FetchUseCase.FetchSuccess>() {
            @Override
            public void onSuccess(FetchUseCase.FetchSuccess success) {
                // Only the feedback field of FetchSuccess is passed on.
                callback.onSuccess(new FeedbackResponse(success.feedback));
            }

            @Override
            public void onError(ApiError error) {
                // The same ApiError object is forwarded unchanged.
                callback.onError(error);
            }
        });
    }

    public void cancel() {
        fetchUseCase.cancel();
    }
}
