/*
 * Keeps the auth API and the network API provider in final fields, set once in the constructor. It
 * declares no methods of its own.
 */
package sessionsource;

import com.draretro.data.network.NetworkApiProviderInterface;

import api.ApiService;
import auth.AuthenticationApi;

/**
 * ApiService over the signed-in auth and the network API provider.
 */
public class SessionRepositoryImpl implements ApiService {

    private final AuthenticationApi authenticationApi;
    private final NetworkApiProviderInterface networkApiProvider;

    public SessionRepositoryImpl(AuthenticationApi authenticationApi, NetworkApiProviderInterface networkApiProvider) {
        this.authenticationApi = authenticationApi;
        this.networkApiProvider = networkApiProvider;
    }
}
