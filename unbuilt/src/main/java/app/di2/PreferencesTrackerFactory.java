package app.di2;

import android.content.SharedPreferences;

import javax.inject.Provider;

import storage.ConsentStore;
import ra.b_2;
import ra.d_2;

/**
 * Supplies a ConsentStore from AppComponent.provideSessionStore, built over the SharedPreferences
 * its provider yields.
 */
public final class PreferencesTrackerFactory implements b_2 {
  private final AppComponent module;

  private final Provider preferences;

  public PreferencesTrackerFactory(AppComponent module, Provider preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static PreferencesTrackerFactory create(AppComponent module, Provider preferences) {
    return new PreferencesTrackerFactory(module, preferences);
  }

  public static ConsentStore provideTracker(AppComponent instance, SharedPreferences preferences) {
    return d_2.e(instance.provideSessionStore(preferences));
  }

  /**
   * A provider of another type fails here with ClassCastException.
   */
  @Override
  public ConsentStore get() {
    return provideTracker(module, (SharedPreferences) preferences.get());
  }
}
