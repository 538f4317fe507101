/*
 * Declares one callback receiving an integer visibility value for an element.
 */
package overlay;

public interface ElementVisibilityListener {
    void setElementVisibility(int i);
}
