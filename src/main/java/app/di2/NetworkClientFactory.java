/*
 * Resolves two untyped providers and passes an AuthenticationApi first and a network API provider
 * second to AppModule.provideProfileRepository, which builds a CheckRepository.
 */
package app.di2;

import com.draretro.data.network.NetworkApiProviderInterface;

import javax.inject.Provider;

import auth.AuthenticationApi;
import profile.CheckRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a CheckRepository from AppModule.provideProfileRepository, using the
 * AuthenticationApi and network API providers.
 */
public final class NetworkClientFactory implements Factory {
  private final AppModule module;

  /**
   * get() casts this provider's value to AuthenticationApi, and another type throws
   * ClassCastException.
   */
  private final Provider config;

  /**
   * get() casts this provider's value to NetworkApiProviderInterface.
   */
  private final Provider networkApi;

  public NetworkClientFactory(AppModule module, Provider config,
      Provider networkApi) {
    this.module = module;
    this.config = config;
    this.networkApi = networkApi;
  }

  public static NetworkClientFactory create(AppModule module, Provider config,
      Provider networkApi) {
    return new NetworkClientFactory(module, config, networkApi);
  }

  public static CheckRepository provideNetworkClient(AppModule instance, AuthenticationApi config,
      NetworkApiProviderInterface networkApi) {
    // checkNotNullFromProvides rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileRepository(config, networkApi));
  }

  @Override
  public CheckRepository get() {
    // The argument order follows the module method, config then networkApi, and this is also the
    // order in which the providers are queried.
    return provideNetworkClient(module, (AuthenticationApi) config.get(), (NetworkApiProviderInterface) networkApi.get());
  }
}
