package app.screen;

import app.base.ProgressListener;

import com.draretro.data.model.ReminderInterval;

/**
 * The reminders screen's presenter: loads the stored profile into the view, sends reminder
 * changes (PUT v5/users/reminders) and refreshes the profile afterwards, and handles the SMS
 * phone number.
 */
public interface ReminderContract {

    void bindView(ProgressListener view);

    void start();

    void stop();

    void refreshView();

    void refreshProfile();

    void update(ReminderUpdate reminderUpdate);

    void onEmailReminderChanged(boolean enabled, ReminderInterval reminderInterval);

    void onPushReminderChanged(boolean enabled, ReminderInterval reminderInterval);

    void onPhoneNumberClicked();

    void deletePhoneNumber();
}
