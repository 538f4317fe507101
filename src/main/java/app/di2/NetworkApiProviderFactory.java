/*
 * Dagger factory that builds the network API provider from AppModule. get() fetches both Retrofit
 * services from their providers and passes them to the module's provideNetworkApiProvider. The
 * factory keeps no instance, so every get() call runs the module method again.
 */
package app.di2;

import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.RetrofitNetworkMySvService;
import com.draretro.data.network.RetrofitNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkApiProviderFactory implements Factory<NetworkApiProviderInterface> {
  private final AppModule module;

  private final Provider<RetrofitNetworkService> serviceProvider;

  private final Provider<RetrofitNetworkMySvService> serviceMySvProvider;

  public NetworkApiProviderFactory(AppModule module,
      Provider<RetrofitNetworkService> serviceProvider,
      Provider<RetrofitNetworkMySvService> serviceMySvProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.serviceMySvProvider = serviceMySvProvider;
  }

  @Override
  public NetworkApiProviderInterface get() {
    return provideNetworkApi(module, serviceProvider.get(), serviceMySvProvider.get());
  }

  public static NetworkApiProviderFactory create(AppModule module,
      Provider<RetrofitNetworkService> serviceProvider,
      Provider<RetrofitNetworkMySvService> serviceMySvProvider) {
    return new NetworkApiProviderFactory(module, serviceProvider, serviceMySvProvider);
  }

  public static NetworkApiProviderInterface provideNetworkApi(AppModule instance,
      RetrofitNetworkService service, RetrofitNetworkMySvService serviceMySv) {
    // Throws a NullPointerException if the module method returns null. Because it is static, it
    // can also be called without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkApiProvider(service, serviceMySv));
  }
}
