package app.di2;

import android.content.SharedPreferences;

import com.draretro.data.local.prefs.TinyDB;

import javax.inject.Provider;

import ra.b_2;
import ra.d_2;

/**
 * Supplies a TinyDB that AppComponent.provideTinyDb builds over the SharedPreferences its provider
 * yields.
 */
public final class TinyDbFactory implements b_2 {
  private final AppComponent module;

  private final Provider preferences;

  public TinyDbFactory(AppComponent module, Provider preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static TinyDbFactory create(AppComponent module, Provider preferences) {
    return new TinyDbFactory(module, preferences);
  }

  public static TinyDB provideTinyDb(AppComponent instance, SharedPreferences preferences) {
    return d_2.e(instance.provideTinyDb(preferences));
  }

  /**
   * The provider is raw, so anything but SharedPreferences fails at the cast.
   */
  @Override
  public TinyDB get() {
    return provideTinyDb(module, (SharedPreferences) preferences.get());
  }
}
