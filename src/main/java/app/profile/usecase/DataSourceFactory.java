/*
 * Builds FetchUserProfileUseCase instances for Dagger from four providers held since construction.
 * Nothing is resolved until get(), which asks each provider for its instance and passes them to
 * the use-case constructor in network, authentication, persistence, user-properties order, so
 * whether those services are shared depends on how the providers are bound.
 */
package app.profile.usecase;

import auth.AuthenticationApi;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for FetchUserProfileUseCase: a new use case over the provided network,
 * authentication, persistence and user-properties services on every get().
 */
public final class DataSourceFactory implements Factory<FetchUserProfileUseCase> {
    /**
     * Kept as providers rather than instances so resolution waits until a use case is requested.
     */
    private final Provider<NetworkApiProviderInterface> networkApiProvider;
    private final Provider<AuthenticationApi> authenticationApiProvider;
    private final Provider<PersistenceProviderInterface> persistenceProvider;
    private final Provider<UserPropertiesTracker> userPropertiesProvider;

    public DataSourceFactory(Provider<NetworkApiProviderInterface> networkApiProvider,
                             Provider<AuthenticationApi> authenticationApiProvider,
                             Provider<PersistenceProviderInterface> persistenceProvider,
                             Provider<UserPropertiesTracker> userPropertiesProvider) {
        this.networkApiProvider = networkApiProvider;
        this.authenticationApiProvider = authenticationApiProvider;
        this.persistenceProvider = persistenceProvider;
        this.userPropertiesProvider = userPropertiesProvider;
    }

    /**
     * Static entry point for generated component code; it does the same as calling the
     * constructor.
     */
    public static DataSourceFactory create(Provider<NetworkApiProviderInterface> networkApiProvider,
                                           Provider<AuthenticationApi> authenticationApiProvider,
                                           Provider<PersistenceProviderInterface> persistenceProvider,
                                           Provider<UserPropertiesTracker> userPropertiesProvider) {
        return new DataSourceFactory(networkApiProvider, authenticationApiProvider, persistenceProvider, userPropertiesProvider);
    }

    @Override
    public FetchUserProfileUseCase get() {
        // Every call builds a new use case; no instance is cached here.
        return new FetchUserProfileUseCase(networkApiProvider.get(), authenticationApiProvider.get(),
                persistenceProvider.get(), userPropertiesProvider.get());
    }
}
