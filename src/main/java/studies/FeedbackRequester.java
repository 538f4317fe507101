/*
 * Reads the stored user for a profile id, then requests the feedback by id with the auth token. On
 * success it wraps the Feedback in a Response, and errors go through UseCaseNetworkApiObserver.
 * The call handle is kept so cancel() can stop the request and clear the field.
 */
package studies;

import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;

import com.draretro.data.model.Feedback;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;

/**
 * Loads one case feedback (GET v5/feedbacks/{id}) for the signed-in user.
 */
public class FeedbackRequester extends UseCase {

    private final NetworkApiProviderInterface networkApi;
    private final AuthenticationApi authenticationApi;
    /**
     * Holds only the latest call: a second execute replaces it, so cancel stops just that one.
     */
    private NetworkApiProviderCall<Feedback> call;

    public FeedbackRequester(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        this.networkApi = networkApi;
        this.authenticationApi = authenticationApi;
    }

    /**
     * The callback is a raw type, so the Response is passed unchecked.
     */
    public void execute(Request request, UseCaseCallback callback) {
        User user = authenticationApi.getUser();
        // With no stored user the profile id is 0. For example, feedback 7 with no user is
        // requested as (7, token, 0).
        int profileId = user == null ? 0 : user.getProfileId();
        call = networkApi.getFeedback(request.feedbackId, authenticationApi.getAuthToken(), profileId,
                new UseCaseNetworkApiObserver<Feedback>(callback) {
                    @Override
                    public void onSuccess(Feedback feedback) {
                        callback.onSuccess(new Response(feedback));
                    }
                });
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
            // Clearing the field makes a repeated cancel a no-op.
            call = null;
        }
    }

    /**
     * feedbackId is the id sent to getFeedback.
     */
    public static final class Request {
        public final int feedbackId;

        public Request(int feedbackId) {
            this.feedbackId = feedbackId;
        }
    }

    public static final class Response implements ApiSuccess {
        public final Feedback feedback;

        public Response(Feedback feedback) {
            this.feedback = feedback;
        }
    }
}
