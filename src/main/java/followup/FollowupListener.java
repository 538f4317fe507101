package followup;

/**
 * Told when a follow-up was sent, or could not be sent: no answer from the server, or an error
 * answer.
 */
public interface FollowupListener {
    void onFollowupSent();

    void showConnectionErrorPopup();

    void showErrorPopup();
}
