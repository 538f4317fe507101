/*
 * Callback ActionPopup invokes with its item on the second button's click.
 */
package app.bodymap;

import app.bodymap.item.BodyMapItem;

public interface PopupListener {
    void onSelected(BodyMapItem bodyMapItem);
}
