/*
 * Assigns a presenter to the fragment's package-visible field, casting the untyped value to
 * ReminderContract, which throws ClassCastException for any other type.
 */
package com.draretro.ui.domains.settings.reminderView;

import dagger.MembersInjector;

import app.screen.ReminderContract;

public abstract class ReminderViewFragment_MembersInjector implements MembersInjector {
    public static void injectPresenter(ReminderViewFragment reminderViewFragment, Object presenter) {
        reminderViewFragment.presenter = (ReminderContract) presenter;
    }
}
