/*
 * Resolves a RetrofitNetworkService provider and an AuthenticationApi provider, both raw, and
 * passes their values to AppModule.provideRemoteRepository to build an AssessmentApi.
 */
package app.di2;

import com.draretro.data.network.RetrofitNetworkService;

import javax.inject.Provider;

import app.data.assessment.AssessmentApi;
import auth.AuthenticationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an AssessmentApi from AppModule.provideRemoteRepository, with the same inputs and
 * order as DataSourceFactory.
 */
public final class RepositoryFactory implements Factory {
  private final AppModule module;

  /**
   * get() casts this provider's value to RetrofitNetworkService, and another type throws
   * ClassCastException.
   */
  private final Provider service;

  /**
   * get() casts this provider's value to AuthenticationApi.
   */
  private final Provider config;

  public RepositoryFactory(AppModule module, Provider service,
      Provider config) {
    this.module = module;
    this.service = service;
    this.config = config;
  }

  public static RepositoryFactory create(AppModule module, Provider service,
      Provider config) {
    return new RepositoryFactory(module, service, config);
  }

  public static AssessmentApi provideRepository(AppModule instance, RetrofitNetworkService service,
      AuthenticationApi config) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteRepository(service, config));
  }

  @Override
  public AssessmentApi get() {
    // service is queried before config because Java evaluates arguments left to right.
    return provideRepository(module, (RetrofitNetworkService) service.get(), (AuthenticationApi) config.get());
  }
}
