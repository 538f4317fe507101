/*
 * Static member-injection helpers that write the router, analytics tracker and typeface provider
 * into ActionItemViewModel's package-private fields. They sit in the same package so they can
 * reach those fields.
 */
package ui;

import actions.ActionItemManager;

import analytics.AnalyticsTracker;

import richtext.TypefaceProvider;

import dagger.MembersInjector;

public abstract class ActionItemViewModelInjector implements MembersInjector {
    public static void injectRouter(ActionItemViewModel instance, ActionItemManager router) {
        instance.router = router;
    }
    public static void injectAnalytics(ActionItemViewModel instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
    public static void injectTextTheme(ActionItemViewModel instance, TypefaceProvider textTheme) {
        instance.textTheme = textTheme;
    }
}
