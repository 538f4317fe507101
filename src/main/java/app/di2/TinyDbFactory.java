/*
 * Resolves the untyped provider on each get(), so the SharedPreferences the TinyDB is built over
 * are whatever that provider yields at that moment.
 */
package app.di2;

import android.content.SharedPreferences;

import com.draretro.data.local.prefs.TinyDB;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a TinyDB that AppModule.provideTinyDb builds over the SharedPreferences its provider
 * yields.
 */
public final class TinyDbFactory implements Factory {
  private final AppModule module;

  /**
   * get() casts this provider's value to SharedPreferences and throws ClassCastException for any
   * other type.
   */
  private final Provider preferences;

  public TinyDbFactory(AppModule module, Provider preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static TinyDbFactory create(AppModule module, Provider preferences) {
    return new TinyDbFactory(module, preferences);
  }

  public static TinyDB provideTinyDb(AppModule instance, SharedPreferences preferences) {
    // A null from provideTinyDb throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTinyDb(preferences));
  }

  @Override
  public TinyDB get() {
    return provideTinyDb(module, (SharedPreferences) preferences.get());
  }
}
