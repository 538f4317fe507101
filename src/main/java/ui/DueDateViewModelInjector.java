/*
 * Writes the analytics tracker into DueDateViewModel's package-private field during member
 * injection.
 */
package ui;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class DueDateViewModelInjector implements MembersInjector {

    public static void injectAnalytics(DueDateViewModel instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
