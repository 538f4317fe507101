/*
 * Assembles an UpdateProfileUseCase from four injected providers. get() asks each provider for one
 * value, always in the order auth, network, persistence, user-properties tracker, and passes them
 * to newInstance, which calls the constructor. create() builds the factory from the same four
 * providers. No state is shared beyond the provider references, and nothing is cached between
 * calls.
 */
package profile;

import app.profile.usecase.UpdateProfileUseCase;

import auth.AuthenticationApi;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new UpdateProfileUseCase from what the four providers
 * return.
 */
public final class ProfileUseCaseFactory implements Factory<UpdateProfileUseCase> {
  /**
   * Providers are stored unresolved and only queried inside get(), so the scope of each provider
   * decides whether its instance is shared across use cases.
   */
  private final Provider<AuthenticationApi> authenticationApiProvider;
  private final Provider<NetworkApiProviderInterface> networkApiProvider;
  private final Provider<PersistenceProviderInterface> persistenceProvider;
  private final Provider<UserPropertiesTracker> userPropertiesTrackerProvider;

  public ProfileUseCaseFactory(Provider<AuthenticationApi> authenticationApiProvider,
      Provider<NetworkApiProviderInterface> networkApiProvider,
      Provider<PersistenceProviderInterface> persistenceProvider,
      Provider<UserPropertiesTracker> userPropertiesTrackerProvider) {
    this.authenticationApiProvider = authenticationApiProvider;
    this.networkApiProvider = networkApiProvider;
    this.persistenceProvider = persistenceProvider;
    this.userPropertiesTrackerProvider = userPropertiesTrackerProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    // The values must reach newInstance in its parameter order (auth, network, persistence,
    // tracker), which is also the UpdateProfileUseCase constructor order.
    return newInstance(authenticationApiProvider.get(), networkApiProvider.get(), persistenceProvider.get(),
        userPropertiesTrackerProvider.get());
  }

  public static ProfileUseCaseFactory create(Provider<AuthenticationApi> authenticationApiProvider,
      Provider<NetworkApiProviderInterface> networkApiProvider,
      Provider<PersistenceProviderInterface> persistenceProvider,
      Provider<UserPropertiesTracker> userPropertiesTrackerProvider) {
    return new ProfileUseCaseFactory(authenticationApiProvider, networkApiProvider, persistenceProvider,
        userPropertiesTrackerProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the use case without any Provider;
   * get() goes through it so both paths construct the same way.
   */
  public static UpdateProfileUseCase newInstance(AuthenticationApi authenticationApi,
      NetworkApiProviderInterface networkApi, PersistenceProviderInterface persistence,
      UserPropertiesTracker userPropertiesTracker) {
    return new UpdateProfileUseCase(authenticationApi, networkApi, persistence, userPropertiesTracker);
  }
}
