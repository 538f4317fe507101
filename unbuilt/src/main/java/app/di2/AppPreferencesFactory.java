package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SharedPreferences from AppComponent.provideDefaultPreferences. The static method
 * serves callers that already hold the component.
 */
public final class AppPreferencesFactory implements Factory {
  private final AppComponent module;

  public AppPreferencesFactory(AppComponent module) {
    this.module = module;
  }

  public static AppPreferencesFactory create(AppComponent module) {
    return new AppPreferencesFactory(module);
  }

  public static SharedPreferences provideAppPreferences(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideAppPreferences(module);
  }
}
