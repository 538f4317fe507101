package app.di2;

import com.draretro.data.network.NetworkApiProviderInterface;

import authentication.AuthenticationApi;
import cache.LocalCacheStore;
import ra.b_2;
import ra.d_2;

/**
 * Never instantiated. Only provideLocalCache is called, with the client and config in that order.
 */
public abstract class LocalCacheFactory implements b_2 {
  public static LocalCacheStore provideLocalCache(AppComponent instance,
      NetworkApiProviderInterface networkClient, AuthenticationApi config) {
    return d_2.e(instance.provideSyncRepository(networkClient, config));
  }
}
