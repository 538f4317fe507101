/*
 * Static helpers that assign dependencies to fields of ReminderViewActivity: injectTracker stores
 * the tracker in reminderPresenter, and injectLogger stores the repository in reminderUseCase.
 */
package com.draretro.ui.domains.settings.reminderView;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import data.tracking.TrackEventRepository;

public abstract class ReminderViewActivity_MembersInjector implements MembersInjector {
    public static void injectTracker(ReminderViewActivity reminderViewActivity, AnalyticsTracker analyticsTracker) {
        reminderViewActivity.reminderPresenter = analyticsTracker;
    }

    public static void injectLogger(ReminderViewActivity reminderViewActivity, TrackEventRepository trackEventRepository) {
        reminderViewActivity.reminderUseCase = trackEventRepository;
    }
}
