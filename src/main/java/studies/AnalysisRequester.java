/*
 * Reads the stored user for a profile id, then requests the analysis by id with the auth token. On
 * success it wraps the Analysis in a Response. Errors reach the callback through
 * UseCaseNetworkApiObserver, since only onSuccess is overridden. The call handle is kept so
 * cancel() can stop the request and clear the field.
 */
package studies;

import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;

import com.draretro.data.model.Analysis;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;

/**
 * Loads one analysis of the signed-in user from the server (GET v5/analyses/{id}).
 */
public class AnalysisRequester extends UseCase {

    private final NetworkApiProviderInterface networkApi;
    private final AuthenticationApi authenticationApi;
    /**
     * Holds only the latest call: a second execute replaces it, so cancel stops just that one.
     */
    private NetworkApiProviderCall<Analysis> call;

    public AnalysisRequester(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        this.networkApi = networkApi;
        this.authenticationApi = authenticationApi;
    }

    /**
     * The callback is a raw type, so the Response is passed without a type check and the caller
     * must expect exactly that class.
     */
    public void execute(Request request, UseCaseCallback callback) {
        User user = authenticationApi.getUser();
        // With no stored user the profile id is 0, not omitted. For example, analysis 42 with no
        // user is requested as (42, token, 0).
        int profileId = user == null ? 0 : user.getProfileId();
        call = networkApi.fetchAnalysis(request.analysisId, authenticationApi.getAuthToken(), profileId,
                new UseCaseNetworkApiObserver<Analysis>(callback) {
                    @Override
                    public void onSuccess(Analysis analysis) {
                        callback.onSuccess(new Response(analysis));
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
     * analysisId is the path id sent to fetchAnalysis.
     */
    public static final class Request {
        public final int analysisId;
        /** Whether the analysis is asked from the server (true) rather than taken as cached. */
        public final boolean fromServer;

        public Request(int analysisId, boolean fromServer) {
            this.analysisId = analysisId;
            this.fromServer = fromServer;
        }
    }

    public static final class Response implements ApiSuccess {
        public final Analysis analysis;

        public Response(Analysis analysis) {
            this.analysis = analysis;
        }
    }
}
