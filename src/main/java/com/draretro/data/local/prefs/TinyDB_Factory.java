/*
 * Builds TinyDB instances for Dagger from a SharedPreferences provider. get() fetches preferences
 * and constructs a new TinyDB each call; create and newInstance are the static entry points for
 * building the factory or an instance.
 */
package com.draretro.data.local.prefs;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TinyDB_Factory implements Factory<TinyDB> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TinyDB_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TinyDB get() {
    // No caching here, so each call yields a separate wrapper, though wrappers built on the same
    // preferences see the same data.
    return newInstance(preferencesProvider.get());
  }

  public static TinyDB_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new TinyDB_Factory(preferencesProvider);
  }

  public static TinyDB newInstance(SharedPreferences preferences) {
    return new TinyDB(preferences);
  }
}
