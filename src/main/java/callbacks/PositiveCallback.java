package callbacks;

/**
 * Runs when the positive button of a permission dialog is tapped, in place of the permission
 * request.
 */
public interface PositiveCallback {
    void onPositiveClick();
}
