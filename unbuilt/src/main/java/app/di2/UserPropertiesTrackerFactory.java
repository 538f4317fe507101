package app.di2;

import com.draretro.data.local.prefs.UserPropertiesTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the UserPropertiesTracker from AppComponent.provideUserPropertiesTracker. The static
 * method lets callers skip creating a factory.
 */
public final class UserPropertiesTrackerFactory implements Factory {
  private final AppComponent module;

  public UserPropertiesTrackerFactory(AppComponent module) {
    this.module = module;
  }

  public static UserPropertiesTrackerFactory create(AppComponent module) {
    return new UserPropertiesTrackerFactory(module);
  }

  public static UserPropertiesTracker provideUserPropertiesTracker(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPropertiesTracker());
  }

  @Override
  public UserPropertiesTracker get() {
    return provideUserPropertiesTracker(module);
  }
}
