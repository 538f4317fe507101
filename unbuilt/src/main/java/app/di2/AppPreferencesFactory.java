package app.di2;

import android.content.SharedPreferences;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the SharedPreferences from AppComponent.provideDefaultPreferences. The static method
 * serves callers that already hold the component.
 */
public final class AppPreferencesFactory implements b_2 {
  private final AppComponent module;

  public AppPreferencesFactory(AppComponent module) {
    this.module = module;
  }

  public static AppPreferencesFactory create(AppComponent module) {
    return new AppPreferencesFactory(module);
  }

  public static SharedPreferences provideAppPreferences(AppComponent instance) {
    return d_2.e(instance.provideDefaultPreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideAppPreferences(module);
  }
}
