/*
 * Returns the service from AppModule.provideMySvService, a different type from the
 * RetrofitNetworkService that RetrofitNetworkServiceFactory supplies.
 */
package app.di2;

import com.draretro.data.network.RetrofitNetworkMySvService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RetrofitNetworkMySvService from AppModule.provideMySvService. Each get() asks
 * the component again rather than keeping a result.
 */
public final class RetrofitMySvServiceFactory implements Factory {
  private final AppModule module;

  public RetrofitMySvServiceFactory(AppModule module) {
    this.module = module;
  }

  public static RetrofitMySvServiceFactory create(AppModule module) {
    return new RetrofitMySvServiceFactory(module);
  }

  public static RetrofitNetworkMySvService provideRetrofitMySvService(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // returns a value or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideMySvService());
  }

  @Override
  public RetrofitNetworkMySvService get() {
    return provideRetrofitMySvService(module);
  }
}
