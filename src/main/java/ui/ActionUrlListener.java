/*
 * Declares a callback that receives the resolved action string of a clicked item.
 */
package ui;

public interface ActionUrlListener {
    void onActionUrl(String url);
}
