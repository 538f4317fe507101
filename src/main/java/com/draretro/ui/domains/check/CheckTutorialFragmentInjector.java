/*
 * Static setters that a Dagger members injector calls to fill CheckTutorialFragment's
 * tutorialTracker and userPropertiesTracker fields; assignment is direct, so both fields must be
 * visible within this package.
 */
package com.draretro.ui.domains.check;

import analytics.AnalyticsTracker;

import com.draretro.data.local.prefs.UserPropertiesTracker;

import dagger.MembersInjector;

public abstract class CheckTutorialFragmentInjector implements MembersInjector<CheckTutorialFragment> {
    public static void injectTutorialTracker(CheckTutorialFragment target, AnalyticsTracker tutorialTracker) {
        target.tutorialTracker = tutorialTracker;
    }

    public static void injectUserProperties(CheckTutorialFragment target, UserPropertiesTracker userProperties) {
        target.userPropertiesTracker = userProperties;
    }

}
