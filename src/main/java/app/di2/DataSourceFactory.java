/*
 * Resolves two raw providers, casts their values to RetrofitNetworkService and AuthenticationApi,
 * and forwards them in that order to AppModule.provideRemoteDataSource.
 */
package app.di2;

import com.draretro.data.network.RetrofitNetworkService;

import javax.inject.Provider;

import app.obrovo.DataSource;
import auth.AuthenticationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a DataSource from AppModule.provideRemoteDataSource, given a RetrofitNetworkService
 * and an AuthenticationApi.
 */
public final class DataSourceFactory implements Factory {
  private final AppModule module;

  /**
   * Must yield a RetrofitNetworkService, because any other value fails the cast in get().
   */
  private final Provider service;

  /**
   * get() casts this provider's value to AuthenticationApi.
   */
  private final Provider config;

  public DataSourceFactory(AppModule module, Provider service,
      Provider config) {
    this.module = module;
    this.service = service;
    this.config = config;
  }

  public static DataSourceFactory create(AppModule module, Provider service,
      Provider config) {
    return new DataSourceFactory(module, service, config);
  }

  public static DataSource provideDataSource(AppModule instance,
      RetrofitNetworkService service, AuthenticationApi config) {
    // Throws NullPointerException if provideRemoteDataSource returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(service, config));
  }

  @Override
  public DataSource get() {
    // Arguments are evaluated left to right, so service is resolved before config, and if
    // service.get() throws, config is never queried.
    return provideDataSource(module, (RetrofitNetworkService) service.get(), (AuthenticationApi) config.get());
  }
}
