/*
 * Static helper that writes an analytics tracker straight into the share activity's
 * package-visible tracker field.
 */
package com.draretro.ui.domains.folders.shareAssessment;

import analytics.AnalyticsTracker;

public abstract class ShareAssessmentMembersInjector implements dagger.MembersInjector {

    public static void injectTracker(ShareAssessmentInterstitialActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}
