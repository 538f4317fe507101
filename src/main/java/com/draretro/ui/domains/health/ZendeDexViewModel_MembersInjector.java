/*
 * Static setters that write an analytics tracker and a tracking event repository straight into a
 * ZendeDexViewModel's package-private fields, each setter independent of the other.
 */
package com.draretro.ui.domains.health;

import analytics.AnalyticsTracker;
import data.tracking.TrackEventRepository;

/**
 * Sets the graph's objects on this package's ZendeDexViewModel (package-private fields).
 */
public final class ZendeDexViewModel_MembersInjector {

    private ZendeDexViewModel_MembersInjector() {
    }

    public static void injectAnalyticsTracker(ZendeDexViewModel instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectEventRepository(ZendeDexViewModel instance, TrackEventRepository eventRepository) {
        instance.eventRepository = eventRepository;
    }
}
