package app.screen;

import app.base.ProgressListener;

import java.util.List;

/**
 * The reminders screen as its presenter drives it: the frequency choice, the e-mail and push
 * switches, the SMS phone number, and the confirmation before a reminder channel is switched on.
 */
public interface ReminderView extends ProgressListener {

    void setSwitchStates(boolean pushEnabled, boolean emailEnabled);

    void selectFrequency(int value);

    void setReminderIntervals(List list);

    void setupFrequencySpinner();

    void setPhoneNumber(String phoneNumber);

    void showNoPhoneNumber();

    void openAddNumber();

    void showOverflowMenu();

    void showPermissionDialog(ReminderUpdate reminderUpdate);

    void onPermissionGranted();

    void showError();
}
