/*
 * Declares a boolean callback. ActionItemViewModel forwards setUnread's flag through it.
 */
package ui;

public interface ConsentListener {
    void onConsentChanged(boolean consent);
}
