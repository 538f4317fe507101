/*
 * Single-method callback that reports a chosen position as an int index.
 */
package popup;

public interface IndexCallback {
    void onIndexSelected(int index);
}
