/*
 * Single-method callback whose invoke() takes nothing and returns nothing.
 */
package popup;

public interface ActionCallback {
    void invoke();
}
