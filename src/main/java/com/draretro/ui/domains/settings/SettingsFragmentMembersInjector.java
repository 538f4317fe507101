/*
 * Static setters that assign the network provider, persistence provider and help-link helper to
 * SettingsFragment's package-private fields, one field each. They must run before the fragment's
 * handlers use those fields, which stay null until set.
 */
package com.draretro.ui.domains.settings;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import app.appconfig.ZendeskHelper;

public abstract class SettingsFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectNetworkApiProvider(
      SettingsFragment instance, NetworkApiProviderInterface networkApiProvider) {
    instance.networkApiProvider = networkApiProvider;
  }

  public static void injectPersistenceProvider(
      SettingsFragment instance, PersistenceProviderInterface persistenceProvider) {
    instance.persistenceProvider = persistenceProvider;
  }

  public static void injectHelpLinks(SettingsFragment instance, ZendeskHelper helpLinks) {
    instance.helpLinks = helpLinks;
  }
}
