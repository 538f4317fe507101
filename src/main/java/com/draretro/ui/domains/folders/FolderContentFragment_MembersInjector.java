/*
 * Writes four dependencies straight into a FolderContentFragment's fields; the class has no state
 * and cannot be instantiated.
 */
package com.draretro.ui.domains.folders;

import android.content.Context;

import com.draretro.data.local.database.PersistenceProviderInterface;

import analytics.AnalyticsTracker;
import eltanix.FetchAnalysesUseCase;

/**
 * Sets the graph's objects on a FolderContentFragment: its package-private fields can only be
 * written from this package.
 */
public final class FolderContentFragment_MembersInjector {

    private FolderContentFragment_MembersInjector() {
    }

    /**
     * Assigns each argument as given, with no null check; the fragment's fields hold these values
     * only after this call.
     */
    public static void injectMembers(FolderContentFragment instance, AnalyticsTracker permissionHandler, Context appContext,
                                     PersistenceProviderInterface persistenceProvider, FetchAnalysesUseCase loadAnalysesUseCase) {
        instance.permissionHandler = permissionHandler;
        instance.appContext = appContext;
        instance.persistenceProvider = persistenceProvider;
        instance.loadAnalysesUseCase = loadAnalysesUseCase;
    }
}
