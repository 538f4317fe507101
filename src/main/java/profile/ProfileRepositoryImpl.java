package profile;

import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.data.network.model.ProductResponse;

import java.util.List;

import auth.AuthenticationApi;

/**
 * Lists the products for the signed-in profile: the request carries its auth token and profile id.
 * Without a stored user the profile id is left out of the request.
 */
public class ProfileRepositoryImpl implements CheckRepository {

    private final AuthenticationApi authenticationApi;
    private final NetworkApiProviderInterface networkApi;

    public ProfileRepositoryImpl(AuthenticationApi authenticationApi, NetworkApiProviderInterface networkApi) {
        this.authenticationApi = authenticationApi;
        this.networkApi = networkApi;
    }

    @Override
    public void fetchProducts(String type, String countryCode, NetworkApiProviderObserver<List<ProductResponse>> observer) {
        User user = authenticationApi.getUser();
        Integer profileId = user != null ? user.getProfileId() : null;
        networkApi.fetchProducts(authenticationApi.getAuthToken(), profileId, type, countryCode, observer);
    }
}
