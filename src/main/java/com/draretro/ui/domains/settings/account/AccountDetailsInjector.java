/*
 * Static setters that write the analytics tracker, the context and the network api into the
 * activity's package-visible fields, one field per method, in the form a member injector uses.
 */
package com.draretro.ui.domains.settings.account;

import android.content.Context;

import analytics.AnalyticsTracker;

import com.draretro.data.network.NetworkApiProviderInterface;

public abstract class AccountDetailsInjector implements dagger.MembersInjector {
    public static void injectAnalytics(AccountDetailsActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectContext(AccountDetailsActivity instance, Context context) {
        instance.context = context;
    }

    public static void injectNetworkApi(AccountDetailsActivity instance, NetworkApiProviderInterface networkApi) {
        instance.networkApi = networkApi;
    }
}
