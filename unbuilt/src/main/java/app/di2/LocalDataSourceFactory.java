package app.di2;

import android.content.SharedPreferences;

import javax.inject.Provider;

import events.EventBus;
import storage.LocalDataSource;
import ra.b_2;
import ra.d_2;

/**
 * Supplies a LocalDataSource from AppComponent.provideNavigationStore, fed by a SharedPreferences
 * provider and an EventBus provider.
 */
public final class LocalDataSourceFactory implements b_2 {
  private final AppComponent module;

  private final Provider preferences;

  private final Provider eventBus;

  public LocalDataSourceFactory(AppComponent module, Provider preferences,
      Provider eventBus) {
    this.module = module;
    this.preferences = preferences;
    this.eventBus = eventBus;
  }

  public static LocalDataSourceFactory create(AppComponent module, Provider preferences,
      Provider eventBus) {
    return new LocalDataSourceFactory(module, preferences, eventBus);
  }

  public static LocalDataSource provideLocalDataSource(AppComponent instance,
      SharedPreferences preferences, EventBus eventBus) {
    return d_2.e(instance.provideNavigationStore(preferences, eventBus));
  }

  /**
   * Each call resolves preferences, then the event bus. A mismatched binding throws
   * ClassCastException here.
   */
  @Override
  public LocalDataSource get() {
    return provideLocalDataSource(module, (SharedPreferences) preferences.get(), (EventBus) eventBus.get());
  }
}
