/*
 * Holds only the module, and each get() delegates to the static method, which callers that already
 * have a module can also call directly.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SharedPreferences from AppModule.provideUtmPreferences and takes no dependency
 * of its own.
 */
public final class CachePreferencesFactory implements Factory {
  private final AppModule module;

  public CachePreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static CachePreferencesFactory create(AppModule module) {
    return new CachePreferencesFactory(module);
  }

  /**
   * Uses provideUtmPreferences, not the other preference methods on AppModule; a null result
   * throws NullPointerException.
   */
  public static SharedPreferences provideCachePreferences(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtmPreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideCachePreferences(module);
  }
}
