package app.di2;

import android.content.SharedPreferences;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the SharedPreferences from AppComponent.provideUtmPreferences and takes no dependency
 * of its own.
 */
public final class CachePreferencesFactory implements b_2 {
  private final AppComponent module;

  public CachePreferencesFactory(AppComponent module) {
    this.module = module;
  }

  public static CachePreferencesFactory create(AppComponent module) {
    return new CachePreferencesFactory(module);
  }

  public static SharedPreferences provideCachePreferences(AppComponent instance) {
    return d_2.e(instance.provideUtmPreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideCachePreferences(module);
  }
}
