/*
 * Static setters that fill the three package-private dependency fields of a HomeFragment. The two
 * database setters take the same interface type, so the caller alone decides which instance
 * becomes databaseProvider and which becomes userDataProvider.
 */
package com.draretro.ui.domains.home;

import com.draretro.data.local.database.PersistenceProviderInterface;

import app.studies.GetStudiesUseCase;

import dagger.MembersInjector;

public abstract class HomeFragmentMembersInjector implements MembersInjector {
    public static void injectDatabaseProvider(HomeFragment homeFragment, PersistenceProviderInterface persistenceProviderInterface) {
        homeFragment.databaseProvider = persistenceProviderInterface;
    }

    public static void injectUserDataProvider(HomeFragment homeFragment, PersistenceProviderInterface persistenceProviderInterface) {
        homeFragment.userDataProvider = persistenceProviderInterface;
    }

    public static void injectFoldersService(HomeFragment homeFragment, GetStudiesUseCase getStudiesUseCase) {
        homeFragment.foldersService = getStudiesUseCase;
    }
}
