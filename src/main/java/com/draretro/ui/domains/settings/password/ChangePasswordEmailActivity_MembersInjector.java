/*
 * Static setters that put the network and persistence providers into the activity's
 * package-private fields. They must run before onCreate reads the stored authentication.
 */
package com.draretro.ui.domains.settings.password;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.MembersInjector;

public abstract class ChangePasswordEmailActivity_MembersInjector implements MembersInjector {
  public static void injectNetworkApiProvider(ChangePasswordEmailActivity instance,
      NetworkApiProviderInterface networkApiProvider) {
    instance.networkApiProvider = networkApiProvider;
  }

  public static void injectPersistenceProvider(ChangePasswordEmailActivity instance,
      PersistenceProviderInterface persistenceProvider) {
    // The persistence provider lands in the field named persistenceProvider2.
    instance.persistenceProvider2 = persistenceProvider;
  }
}
