/*
 * Holds one AppModule and asks it for its default SharedPreferences on each get(), so whether the
 * same instance comes back depends on the module.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SharedPreferences from AppModule.provideDefaultPreferences. The static method
 * serves callers that already hold the component.
 */
public final class AppPreferencesFactory implements Factory {
  private final AppModule module;

  public AppPreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static AppPreferencesFactory create(AppModule module) {
    return new AppPreferencesFactory(module);
  }

  public static SharedPreferences provideAppPreferences(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException rather than pass a null from the module
    // on to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultPreferences());
  }

  @Override
  public SharedPreferences get() {
    return provideAppPreferences(module);
  }
}
