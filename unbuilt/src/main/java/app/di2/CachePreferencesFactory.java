package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SharedPreferences from AppComponent.provideUtmPreferences and takes no dependency
 * of its own.
 */
public final class CachePreferencesFactory implements Factory {
  private final AppComponent module;

  public CachePreferencesFactory(AppComponent module) {
    this.module = module;
  }

  public static CachePreferencesFactory create(AppComponent module) {
    return new CachePreferencesFactory(module);
  }

  public static SharedPreferences provideCachePreferences(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtmPreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideCachePreferences(module);
  }
}
