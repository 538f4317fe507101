package app.di2;

import com.draretro.data.network.RetrofitNetworkMySvService;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the RetrofitNetworkMySvService from AppComponent.provideMySvService. Each get() asks
 * the component again rather than keeping a result.
 */
public final class RetrofitMySvServiceFactory implements b_2 {
  private final AppComponent module;

  public RetrofitMySvServiceFactory(AppComponent module) {
    this.module = module;
  }

  public static RetrofitMySvServiceFactory create(AppComponent module) {
    return new RetrofitMySvServiceFactory(module);
  }

  public static RetrofitNetworkMySvService provideRetrofitMySvService(AppComponent instance) {
    return d_2.e(instance.provideMySvService());
  }

  @Override
  public RetrofitNetworkMySvService get() {
    return provideRetrofitMySvService(module);
  }
}
