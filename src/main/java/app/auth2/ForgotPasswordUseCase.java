/*
 * Asks the network API provider to send a password reset for the address in a
 * ForgotPasswordRequest. On success it reports a ForgotPasswordResult carrying that same address.
 * Only onSuccess is overridden, so failures are handled by UseCaseNetworkApiObserver, which is
 * given the callback.
 */
package app.auth2;

import app.auth.UseCase;
import app.auth.UseCaseCallback;

import com.draretro.data.model.ForgotPasswordResponse;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;

public class ForgotPasswordUseCase extends UseCase {

    private final NetworkApiProviderInterface apiProvider;
    private NetworkApiProviderCall currentCall;

    public ForgotPasswordUseCase(
            NetworkApiProviderInterface apiProvider
    ) {
        this.apiProvider = apiProvider;
    }

    public void forgotPassword(
            ForgotPasswordRequest request,
            final UseCaseCallback callback
    ) {
        // The returned call handle is stored in currentCall, overwriting the handle from any
        // earlier request.
        currentCall = apiProvider.forgottenPassword(request.email, new UseCaseNetworkApiObserver<ForgotPasswordResponse>(callback) {

            @Override
            public void onSuccess(ForgotPasswordResponse response) {
                // The response body is ignored; the result echoes the requested email rather than
                // anything the server sent back.
                callback.onSuccess(new ForgotPasswordResult(request.email));
            }
        });
    }

    public static final class ForgotPasswordRequest {

        public final String email;

        public ForgotPasswordRequest(String email) {
            this.email = email;
        }

    }

    public static final class ForgotPasswordResult implements ApiSuccess {

        public final String email;

        public ForgotPasswordResult(String email) {
            this.email = email;
        }

    }

}
