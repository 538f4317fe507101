package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SharedPreferences from AppComponent.providePromoCodePreferences, not the default
 * preferences that AppPreferencesFactory supplies.
 */
public final class SecurePreferencesFactory implements Factory {
  private final AppComponent module;

  public SecurePreferencesFactory(AppComponent module) {
    this.module = module;
  }

  public static SecurePreferencesFactory create(AppComponent module) {
    return new SecurePreferencesFactory(module);
  }

  public static SharedPreferences provideSecurePreferences(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePromoCodePreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideSecurePreferences(module);
  }
}
