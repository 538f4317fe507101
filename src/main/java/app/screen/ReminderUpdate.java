package app.screen;

/**
 * A change to the reminder settings, sent as PUT v5/users/reminders: the frequency in days (0 =
 * never) and the e-mail, push and SMS (timeSlot) switches. A null field leaves that setting as it
 * is on the server.
 */
public class ReminderUpdate {
    public Integer frequency;
    public Boolean emailReminder;
    public Boolean pushReminder;
    public Boolean timeSlot;

    @Override
    public String toString() {
        return "ReminderUpdate(frequency=" + frequency + ", emailReminder=" + emailReminder
                + ", pushReminder=" + pushReminder + ", timeSlot=" + timeSlot + ")";
    }
}
