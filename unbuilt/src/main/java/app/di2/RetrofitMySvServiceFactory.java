package app.di2;

import com.draretro.data.network.RetrofitNetworkMySvService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RetrofitNetworkMySvService from AppComponent.provideMySvService. Each get() asks
 * the component again rather than keeping a result.
 */
public final class RetrofitMySvServiceFactory implements Factory {
  private final AppComponent module;

  public RetrofitMySvServiceFactory(AppComponent module) {
    this.module = module;
  }

  public static RetrofitMySvServiceFactory create(AppComponent module) {
    return new RetrofitMySvServiceFactory(module);
  }

  public static RetrofitNetworkMySvService provideRetrofitMySvService(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMySvService());
  }

  @Override
  public RetrofitNetworkMySvService get() {
    return provideRetrofitMySvService(module);
  }
}
