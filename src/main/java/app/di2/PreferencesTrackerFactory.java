/*
 * Passes the SharedPreferences from a raw provider to AppModule.provideSessionStore and returns
 * what it builds; the declared return type, UtmPartnerStore, fixes what callers receive.
 */
package app.di2;

import android.content.SharedPreferences;

import javax.inject.Provider;

import app.utm.UtmPartnerStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a ConsentStore from AppModule.provideSessionStore, built over the SharedPreferences
 * its provider yields.
 */
public final class PreferencesTrackerFactory implements Factory {
  private final AppModule module;

  /**
   * Untyped: get() casts its value to SharedPreferences and throws ClassCastException for any
   * other type.
   */
  private final Provider preferences;

  public PreferencesTrackerFactory(AppModule module, Provider preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static PreferencesTrackerFactory create(AppModule module, Provider preferences) {
    return new PreferencesTrackerFactory(module, preferences);
  }

  public static UtmPartnerStore provideTracker(AppModule instance, SharedPreferences preferences) {
    // A null from provideSessionStore throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionStore(preferences));
  }

  @Override
  public UtmPartnerStore get() {
    return provideTracker(module, (SharedPreferences) preferences.get());
  }
}
