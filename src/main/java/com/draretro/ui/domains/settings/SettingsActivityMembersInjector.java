/*
 * Assigns the injected network and persistence providers to a SettingsActivity's package-private
 * fields, one field per static method, without checking the values passed.
 */
package com.draretro.ui.domains.settings;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

public abstract class SettingsActivityMembersInjector implements dagger.MembersInjector {
  public static void injectNetworkApi(
      SettingsActivity instance, NetworkApiProviderInterface networkApi) {
    instance.networkApi = networkApi;
  }

  public static void injectPersistence(
      SettingsActivity instance, PersistenceProviderInterface persistence) {
    instance.persistence = persistence;
  }
}
