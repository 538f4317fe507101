/*
 * Callbacks for a body map: an item added or removed, a point moved, or a reset.
 */
package app.bodymap;

import app.bodymap.item.BodyMapItem;

public interface BodyMapListener {

    void onRegionAdded(BodyMapItem bodyMapItem);

    void onPointMoved(float xPosition, float yPosition);

    void onRegionRemoved(BodyMapItem bodyMapItem);

    void onReset();

}
