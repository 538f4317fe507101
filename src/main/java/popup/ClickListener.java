/*
 * Single-method listener; BasePopup calls onClick() whenever a view wired to its click handler is
 * clicked.
 */
package popup;

public interface ClickListener {
    void onClick();
}
