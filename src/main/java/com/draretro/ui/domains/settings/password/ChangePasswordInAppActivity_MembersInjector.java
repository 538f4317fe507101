/*
 * Static setters that fill the activity's four package-private dependencies: the network and
 * persistence providers, the profile-update use case and the logout use case. All of them must be
 * set before onCreate reads the stored authentication and before any button handler runs.
 */
package com.draretro.ui.domains.settings.password;

import app.auth2.LogoutUseCase;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import app.profile.usecase.UpdateProfileUseCase;

import dagger.MembersInjector;

public abstract class ChangePasswordInAppActivity_MembersInjector implements MembersInjector {
  public static void injectNetworkApiProvider(ChangePasswordInAppActivity instance,
      NetworkApiProviderInterface networkApiProvider) {
    instance.networkApiProvider = networkApiProvider;
  }

  public static void injectPersistenceProvider(ChangePasswordInAppActivity instance,
      PersistenceProviderInterface persistenceProvider) {
    // Targets the field named persistenceProvider3, which onCreate reads.
    instance.persistenceProvider3 = persistenceProvider;
  }

  public static void injectChangePasswordUseCase(ChangePasswordInAppActivity instance,
      UpdateProfileUseCase changePasswordUseCase) {
    // This is the profile-update use case, even though the field is named changePasswordUseCase.
    instance.changePasswordUseCase = changePasswordUseCase;
  }

  public static void injectLogoutUseCase(ChangePasswordInAppActivity instance,
      LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }
}
