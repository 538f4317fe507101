/*
 * Holds only an AppModule and asks provideRetrofitService for the service on each get(); whether
 * the same instance comes back depends on the module.
 */
package app.di2;

import com.draretro.data.network.RetrofitNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RetrofitNetworkService from AppModule.provideRetrofitService. DataSourceFactory
 * and RepositoryFactory take this type as input.
 */
public final class RetrofitNetworkServiceFactory implements Factory {
  private final AppModule module;

  public RetrofitNetworkServiceFactory(AppModule module) {
    this.module = module;
  }

  public static RetrofitNetworkServiceFactory create(AppModule module) {
    return new RetrofitNetworkServiceFactory(module);
  }

  public static RetrofitNetworkService provideRetrofitNetworkService(AppModule instance) {
    // A null from the module throws NullPointerException here instead of reaching the factories
    // that take this service as input.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitService());
  }

  @Override
  public RetrofitNetworkService get() {
    return provideRetrofitNetworkService(module);
  }
}
