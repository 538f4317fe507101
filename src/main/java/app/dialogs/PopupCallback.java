/*
 * Callback with one hook for confirming and one for closing.
 */
package app.dialogs;

public interface PopupCallback {
    void onOk();
    void onClose();
}
