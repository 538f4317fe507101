/*
 * Resolves an AuthenticationApi provider and a network API provider, both untyped, and passes
 * their values in that order to AppModule.provideRepository to build an ApiService.
 */
package app.di2;

import com.draretro.data.network.NetworkApiProviderInterface;

import javax.inject.Provider;

import auth.AuthenticationApi;
import api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an ApiService from AppModule.provideRepository, taking the same two inputs as
 * NetworkClientFactory.
 */
public final class ServiceFactory implements Factory {
  private final AppModule module;

  /**
   * get() casts this provider's value to AuthenticationApi, and a value of another type throws
   * ClassCastException.
   */
  private final Provider config;

  /**
   * get() casts this provider's value to NetworkApiProviderInterface.
   */
  private final Provider networkApi;

  public ServiceFactory(AppModule module, Provider config,
      Provider networkApi) {
    this.module = module;
    this.config = config;
    this.networkApi = networkApi;
  }

  public static ServiceFactory create(AppModule module, Provider config,
      Provider networkApi) {
    return new ServiceFactory(module, config, networkApi);
  }

  public static ApiService provideService(AppModule instance, AuthenticationApi config,
      NetworkApiProviderInterface networkApi) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(config, networkApi));
  }

  @Override
  public ApiService get() {
    // config is queried before networkApi, following Java's left-to-right evaluation of arguments.
    return provideService(module, (AuthenticationApi) config.get(), (NetworkApiProviderInterface) networkApi.get());
  }
}
