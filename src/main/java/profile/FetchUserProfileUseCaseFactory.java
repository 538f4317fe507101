/*
 * The constructor only stores the four providers, and nothing is resolved until get. get asks each
 * provider once and passes the results in the order FetchUserProfileUseCase's constructor takes
 * them: network API, authentication, persistence, then the user-properties tracker. Whether use
 * cases built by successive calls share those objects depends on the providers' own scopes.
 */
package profile;

import app.profile.usecase.FetchUserProfileUseCase;
import auth.AuthenticationApi;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of FetchUserProfileUseCase: a new use case from the four providers on each get.
 */
public final class FetchUserProfileUseCaseFactory implements Factory<FetchUserProfileUseCase> {
    /**
     * These are held as providers rather than values, so each get asks them again.
     */
    private final Provider<NetworkApiProviderInterface> networkApiProvider;
    private final Provider<AuthenticationApi> authenticationApiProvider;
    private final Provider<PersistenceProviderInterface> persistenceProvider;
    private final Provider<UserPropertiesTracker> userPropertiesTrackerProvider;

    public FetchUserProfileUseCaseFactory(Provider<NetworkApiProviderInterface> networkApiProvider,
                                          Provider<AuthenticationApi> authenticationApiProvider,
                                          Provider<PersistenceProviderInterface> persistenceProvider,
                                          Provider<UserPropertiesTracker> userPropertiesTrackerProvider) {
        this.networkApiProvider = networkApiProvider;
        this.authenticationApiProvider = authenticationApiProvider;
        this.persistenceProvider = persistenceProvider;
        this.userPropertiesTrackerProvider = userPropertiesTrackerProvider;
    }

    /**
     * A static counterpart of the constructor that takes the providers in the same order and adds
     * nothing.
     */
    public static FetchUserProfileUseCaseFactory create(Provider<NetworkApiProviderInterface> networkApiProvider,
                                                        Provider<AuthenticationApi> authenticationApiProvider,
                                                        Provider<PersistenceProviderInterface> persistenceProvider,
                                                        Provider<UserPropertiesTracker> userPropertiesTrackerProvider) {
        return new FetchUserProfileUseCaseFactory(networkApiProvider, authenticationApiProvider, persistenceProvider,
                userPropertiesTrackerProvider);
    }

    @Override
    public FetchUserProfileUseCase get() {
        // Each get returns a new use case, so callers never share a FetchUserProfileUseCase built
        // here.
        return new FetchUserProfileUseCase(networkApiProvider.get(), authenticationApiProvider.get(),
                persistenceProvider.get(), userPropertiesTrackerProvider.get());
    }
}
