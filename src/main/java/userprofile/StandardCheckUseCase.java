/*
 * Fetches the user's feature list with the auth token and reduces it to one flag. execute starts
 * the call and keeps it. The observer's success hook wraps hasStandardCheck() in a Response, and
 * errors reach the callback through the shared observer. cancel stops the kept call and clears it,
 * so a second cancel does nothing.
 */
package userprofile;

import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;

import com.draretro.data.model.FeatureResponse;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;

/**
 * Asks the server whether the user's features include the standard check.
 */
public class StandardCheckUseCase extends UseCase {

    private final NetworkApiProviderInterface networkApi;
    private final AuthenticationApi authenticationApi;
    /**
     * Kept so cancel can stop the request in flight. Each execute overwrites it.
     */
    private NetworkApiProviderCall<FeatureResponse> call;

    public StandardCheckUseCase(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        this.networkApi = networkApi;
        this.authenticationApi = authenticationApi;
    }

    public void execute(Request request, UseCaseCallback callback) {
        call = networkApi.fetchFeatures(authenticationApi.getAuthToken(),
                new UseCaseNetworkApiObserver<FeatureResponse>(callback) {
                    @Override
                    public void onSuccess(FeatureResponse response) {
                        callback.onSuccess(new Response(response.hasStandardCheck()));
                    }
                });
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Empty, because the call needs only the token.
     */
    public static final class Request {
    }

    public static final class Response implements ApiSuccess {
        /**
         * True when the server's features include the standard check.
         */
        private final boolean standardCheck;

        public Response(boolean standardCheck) {
            this.standardCheck = standardCheck;
        }

        public boolean isStandardCheck() {
            return standardCheck;
        }
    }
}
