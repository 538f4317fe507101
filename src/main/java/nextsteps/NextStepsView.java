package nextsteps;

/**
 * The next-steps screen as its presenter drives it: one of its two modes.
 */
public interface NextStepsView {

    /** The SMS reminder offer; nextScreeningDate is null when the user has no next reminder. */
    void showReminderSetup(String nextScreeningDate);

    /** The reminder offer after a high-risk result. */
    void showHighRiskReminders();
}
