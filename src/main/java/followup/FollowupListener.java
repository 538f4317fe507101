package followup;

/**
 * Told when a follow-up could not be sent: no answer from the server, or an error answer.
 */
public interface FollowupListener {
    void showConnectionErrorPopup();

    void showErrorPopup();
}
