/*
 * Receiver for message updates and for showing or dismissing progress.
 */
package app.dialogs;

public interface ChoiceCallback {
    void onMessageChanged(String message);
    void showProgress();
    void dismissProgress();
}
