package com.draretro.ui.domains.check;

import analytics.AnalyticsTracker;

import com.draretro.data.local.prefs.UserPropertiesTracker;

import qa.a_2;

/**
 * Each method overwrites one field of the fragment directly, with no null check, so the order of
 * the calls does not matter.
 */
public abstract class CheckTutorialFragmentInjector implements a_2<CheckTutorialFragment> {
    public static void injectTutorialTracker(CheckTutorialFragment target, AnalyticsTracker tutorialTracker) {
        target.tutorialTracker = tutorialTracker;
    }

    public static void injectUserProperties(CheckTutorialFragment target, UserPropertiesTracker userProperties) {
        target.userPropertiesTracker = userProperties;
    }

}
