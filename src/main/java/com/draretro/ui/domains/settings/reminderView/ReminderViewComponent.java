/*
 * Declares the single injection entry point that fills a ReminderViewFragment's dependencies.
 */
package com.draretro.ui.domains.settings.reminderView;

interface ReminderViewComponent {
    void inject(ReminderViewFragment fragment);
}
