/*
 * Resolves a SharedPreferences provider and an Otto Bus provider, casts both values, and passes
 * them to AppModule.provideNavigationStore to build a LocalDataSource.
 */
package app.di2;

import android.content.SharedPreferences;

import javax.inject.Provider;

import com.squareup.otto.Bus;
import app.local.LocalDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a LocalDataSource from AppModule.provideNavigationStore, fed by a SharedPreferences
 * provider and an EventBus provider.
 */
public final class LocalDataSourceFactory implements Factory {
  private final AppModule module;

  /**
   * get() casts this raw provider's value to SharedPreferences.
   */
  private final Provider preferences;

  /**
   * get() casts this raw provider's value to com.squareup.otto.Bus, and a value of another type
   * throws ClassCastException.
   */
  private final Provider eventBus;

  public LocalDataSourceFactory(AppModule module, Provider preferences,
      Provider eventBus) {
    this.module = module;
    this.preferences = preferences;
    this.eventBus = eventBus;
  }

  public static LocalDataSourceFactory create(AppModule module, Provider preferences,
      Provider eventBus) {
    return new LocalDataSourceFactory(module, preferences, eventBus);
  }

  public static LocalDataSource provideLocalDataSource(AppModule instance,
      SharedPreferences preferences, Bus eventBus) {
    // A null from provideNavigationStore throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationStore(preferences, eventBus));
  }

  @Override
  public LocalDataSource get() {
    // preferences is resolved before eventBus because Java evaluates arguments left to right.
    return provideLocalDataSource(module, (SharedPreferences) preferences.get(), (Bus) eventBus.get());
  }
}
