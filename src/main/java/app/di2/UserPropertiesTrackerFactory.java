/*
 * Holds an AppModule and returns the UserPropertiesTracker the module builds on each get();
 * create() and the constructor only store the module.
 */
package app.di2;

import com.draretro.data.local.prefs.UserPropertiesTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the UserPropertiesTracker from AppModule.provideUserPropertiesTracker. The static
 * method lets callers skip creating a factory.
 */
public final class UserPropertiesTrackerFactory implements Factory {
  private final AppModule module;

  public UserPropertiesTrackerFactory(AppModule module) {
    this.module = module;
  }

  public static UserPropertiesTrackerFactory create(AppModule module) {
    return new UserPropertiesTrackerFactory(module);
  }

  public static UserPropertiesTracker provideUserPropertiesTracker(AppModule instance) {
    // checkNotNullFromProvides turns a null result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPropertiesTracker());
  }

  @Override
  public UserPropertiesTracker get() {
    return provideUserPropertiesTracker(module);
  }
}
