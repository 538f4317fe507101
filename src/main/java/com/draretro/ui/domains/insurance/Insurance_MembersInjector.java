/*
 * Two static setters that write injected objects straight into package-private fields. One gives
 * InsuranceDetailsFragment its variables object; the other gives InsurancePartnersLinkActivity its
 * network API provider and analytics tracker in one call.
 */
package com.draretro.ui.domains.insurance;

import com.draretro.data.leanplum.LeanplumVars;
import com.draretro.data.network.NetworkApiProviderInterface;

import analytics.AnalyticsTracker;

/**
 * Sets the graph's objects on the insurance screens' package-private @Inject fields.
 */
public final class Insurance_MembersInjector {

    private Insurance_MembersInjector() {
    }

    public static void injectLeanplumVars(InsuranceDetailsFragment instance, LeanplumVars leanplumVars) {
        instance.leanplumVars = leanplumVars;
    }

    public static void injectMembers(InsurancePartnersLinkActivity instance, NetworkApiProviderInterface apiProvider,
                                     AnalyticsTracker analytics) {
        instance.apiProvider = apiProvider;
        instance.analytics = analytics;
    }
}
