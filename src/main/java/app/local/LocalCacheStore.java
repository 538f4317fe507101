package app.local;

import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.UseCaseNetworkApiObserver;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import auth.AuthenticationApi;

/**
 * Redeems a promo or partner code for the signed-in profile (POST v4/profiles/{id}/promo_code) and
 * returns the updated user. Saving that user is left to the caller.
 */
public class LocalCacheStore extends UseCase {

    private final NetworkApiProviderInterface networkApi;
    private final AuthenticationApi authenticationApi;
    private NetworkApiProviderCall<User> call;

    public LocalCacheStore(NetworkApiProviderInterface networkApi, AuthenticationApi authenticationApi) {
        this.networkApi = networkApi;
        this.authenticationApi = authenticationApi;
    }

    /**
     * Without a signed-in user the callback gets a 401 error and no request is made. The server's
     * error body reaches the callback as the message of the ApiError's throwable.
     */
    public void execute(CodeRequest request, final UseCaseCallback<UserResponse> callback) {
        User user = authenticationApi.getUser();
        if (!authenticationApi.isAuthenticated() || user == null) {
            callback.onError(new ApiError(new Throwable(), 401));
            return;
        }
        call = networkApi.sendPromoCode(user.getProfileId(), authenticationApi.getAuthToken(), request.code,
                new UseCaseNetworkApiObserver<User>(callback) {
                    @Override
                    public void onSuccess(User response) {
                        callback.onSuccess(new UserResponse(response));
                    }
                });
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public static final class CodeRequest {

        public final String code;

        public CodeRequest(String code) {
            this.code = code;
        }
    }

    public static final class UserResponse implements ApiSuccess {

        public final User user;

        public UserResponse(User user) {
            this.user = user;
        }
    }
}
