package app.di2;

import android.content.SharedPreferences;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the SharedPreferences from AppComponent.providePromoCodePreferences, not the default
 * preferences that AppPreferencesFactory supplies.
 */
public final class SecurePreferencesFactory implements b_2 {
  private final AppComponent module;

  public SecurePreferencesFactory(AppComponent module) {
    this.module = module;
  }

  public static SecurePreferencesFactory create(AppComponent module) {
    return new SecurePreferencesFactory(module);
  }

  public static SharedPreferences provideSecurePreferences(AppComponent instance) {
    return d_2.e(instance.providePromoCodePreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideSecurePreferences(module);
  }
}
