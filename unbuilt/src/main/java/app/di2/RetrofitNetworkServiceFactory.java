package app.di2;

import com.draretro.data.network.RetrofitNetworkService;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the RetrofitNetworkService from AppComponent.provideRetrofitService. DataSourceFactory
 * and RepositoryFactory take this type as input.
 */
public final class RetrofitNetworkServiceFactory implements b_2 {
  private final AppComponent module;

  public RetrofitNetworkServiceFactory(AppComponent module) {
    this.module = module;
  }

  public static RetrofitNetworkServiceFactory create(AppComponent module) {
    return new RetrofitNetworkServiceFactory(module);
  }

  public static RetrofitNetworkService provideRetrofitNetworkService(AppComponent instance) {
    return d_2.e(instance.provideRetrofitService());
  }

  @Override
  public RetrofitNetworkService get() {
    return provideRetrofitNetworkService(module);
  }
}
