/*
 * Produces FetchAnalysesUseCase instances for injection. The constructor and create only store the
 * network API and authentication providers. Every get() reads both and constructs a new use case
 * from them. There is no static newInstance, so construction happens only inside get().
 */
package eltanix;

import auth.AuthenticationApi;

import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FetchAnalysesUseCase from the network API and the signed-in user's authentication,
 * both asked from their providers on each get().
 */
public final class FetchAnalysesUseCaseFactory implements Factory<FetchAnalysesUseCase> {

    private final Provider<NetworkApiProviderInterface> networkApiProvider;
    private final Provider<AuthenticationApi> authenticationApiProvider;

    public FetchAnalysesUseCaseFactory(Provider<NetworkApiProviderInterface> networkApiProvider,
                                       Provider<AuthenticationApi> authenticationApiProvider) {
        this.networkApiProvider = networkApiProvider;
        this.authenticationApiProvider = authenticationApiProvider;
    }

    public static FetchAnalysesUseCaseFactory create(Provider<NetworkApiProviderInterface> networkApiProvider,
                                                     Provider<AuthenticationApi> authenticationApiProvider) {
        return new FetchAnalysesUseCaseFactory(networkApiProvider, authenticationApiProvider);
    }

    @Override
    public FetchAnalysesUseCase get() {
        // The network API is passed first and authentication second, matching the use case's
        // constructor order; both providers are read anew on each call.
        return new FetchAnalysesUseCase(networkApiProvider.get(), authenticationApiProvider.get());
    }
}
