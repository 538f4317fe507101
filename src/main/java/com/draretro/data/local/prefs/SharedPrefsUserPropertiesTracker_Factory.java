/*
 * Builds SharedPrefsUserPropertiesTracker instances for Dagger from a SharedPreferences provider.
 * get() asks the provider for preferences and constructs a new tracker on every call. create wraps
 * a provider in a factory, and newInstance builds a tracker directly from preferences.
 */
package com.draretro.data.local.prefs;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SharedPrefsUserPropertiesTracker_Factory implements Factory<SharedPrefsUserPropertiesTracker> {
  private final Provider<SharedPreferences> prefsProvider;

  public SharedPrefsUserPropertiesTracker_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SharedPrefsUserPropertiesTracker get() {
    // No caching here, so two get() calls return two distinct trackers, each holding its own
    // userID.
    return newInstance(prefsProvider.get());
  }

  public static SharedPrefsUserPropertiesTracker_Factory create(
      Provider<SharedPreferences> prefsProvider) {
    return new SharedPrefsUserPropertiesTracker_Factory(prefsProvider);
  }

  public static SharedPrefsUserPropertiesTracker newInstance(SharedPreferences prefs) {
    return new SharedPrefsUserPropertiesTracker(prefs);
  }
}
