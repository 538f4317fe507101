package app.bodymap.spot;

import app.bodymap.item.BodyMapItem;
import app.bodymap.item.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * A cluster of body-map items drawn as one mark: at the first item's point, listing every item it
 * holds.
 */
public class Spot {

    private final Point point;
    private final List<BodyMapItem> items = new ArrayList<>();

    public Spot(Point point) {
        this.point = point;
    }

    public Point getPoint() {
        return point;
    }

    public List<BodyMapItem> getItems() {
        return items;
    }
}
