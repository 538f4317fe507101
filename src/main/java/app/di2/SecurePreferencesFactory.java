/*
 * Holds an AppModule and returns the SharedPreferences it builds in providePromoCodePreferences;
 * the static method serves callers that already have a module.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SharedPreferences from AppModule.providePromoCodePreferences, not the default
 * preferences that AppPreferencesFactory supplies.
 */
public final class SecurePreferencesFactory implements Factory {
  private final AppModule module;

  public SecurePreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static SecurePreferencesFactory create(AppModule module) {
    return new SecurePreferencesFactory(module);
  }

  public static SharedPreferences provideSecurePreferences(AppModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePromoCodePreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideSecurePreferences(module);
  }
}
