/*
 * Copies five dependencies onto a SmartCheckResultFragment in one static call by assigning its
 * fields directly. That only compiles while those fields stay package-private in this package.
 */
package com.draretro.ui.domains.assessment.results.smartCheck;

import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;

import analytics.AnalyticsTracker;
import data.tracking.TrackEventRepository;
import richtext.TypefaceProvider;

/**
 * Sets the graph's objects on a SmartCheckResultFragment's package-private @Inject fields.
 */
public final class SmartCheckResultFragment_MembersInjector {

    /**
     * Holds no state; only the static method is used.
     */
    private SmartCheckResultFragment_MembersInjector() {
    }

    /**
     * Each parameter has a distinct type, so passing them in the wrong order fails to compile
     * rather than mixing them up at run time.
     */
    public static void injectMembers(SmartCheckResultFragment instance, AnalyticsTracker analytics, TrackEventRepository assessmentApi,
                                     TypefaceProvider styleProvider, UserPropertiesTracker userPropertiesTracker,
                                     NetworkApiProviderInterface networkApi) {
        instance.analytics = analytics;
        instance.assessmentApi = assessmentApi;
        instance.styleProvider = styleProvider;
        instance.userPropertiesTracker = userPropertiesTracker;
        instance.networkApi = networkApi;
    }
}
