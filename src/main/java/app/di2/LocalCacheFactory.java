/*
 * Offers only a static helper: the given AppModule builds a LocalCacheStore through
 * provideSyncRepository from a network API provider and an AuthenticationApi, and null throws.
 */
package app.di2;

import com.draretro.data.network.NetworkApiProviderInterface;

import auth.AuthenticationApi;
import app.local.LocalCacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocalCacheFactory implements Factory {
  public static LocalCacheStore provideLocalCache(AppModule instance,
      NetworkApiProviderInterface networkClient, AuthenticationApi config) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepository(networkClient, config));
  }
}
