package callbacks;

/**
 * Runs when the negative button of a permission dialog is tapped, before the dialog closes.
 */
public interface NegativeCallback {
    void onNegativeClick();
}
