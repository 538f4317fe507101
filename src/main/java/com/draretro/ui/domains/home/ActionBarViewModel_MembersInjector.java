/*
 * Puts an action item manager (stored as router), a typeface provider and an analytics tracker on
 * an ActionBarViewModel in one call by writing its package-private fields directly.
 */
package com.draretro.ui.domains.home;

import actions.ActionItemManager;
import analytics.AnalyticsTracker;
import richtext.TypefaceProvider;

/**
 * Sets the graph's objects on an ActionBarViewModel's package-private fields.
 */
public final class ActionBarViewModel_MembersInjector {

    private ActionBarViewModel_MembersInjector() {
    }

    public static void injectMembers(ActionBarViewModel instance, ActionItemManager router, TypefaceProvider fontProvider,
                                     AnalyticsTracker tracker) {
        instance.router = router;
        instance.fontProvider = fontProvider;
        instance.tracker = tracker;
    }
}
