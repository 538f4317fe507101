package app.di2;

import com.draretro.data.local.prefs.UserPropertiesTracker;

import ra.b_2;
import ra.d_2;

/**
 * Supplies the UserPropertiesTracker from AppComponent.provideUserPropertiesTracker. The static
 * method lets callers skip creating a factory.
 */
public final class UserPropertiesTrackerFactory implements b_2 {
  private final AppComponent module;

  public UserPropertiesTrackerFactory(AppComponent module) {
    this.module = module;
  }

  public static UserPropertiesTrackerFactory create(AppComponent module) {
    return new UserPropertiesTrackerFactory(module);
  }

  public static UserPropertiesTracker provideUserPropertiesTracker(AppComponent instance) {
    return d_2.e(instance.provideUserPropertiesTracker());
  }

  @Override
  public UserPropertiesTracker get() {
    return provideUserPropertiesTracker(module);
  }
}
