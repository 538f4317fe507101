package app.bodymap.spot;

import androidx.collection.ArraySet;

import app.bodymap.item.BodyMapItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The items placed on a body-map bitmap of the given bounds, grouped on demand into spots: query
 * clusters every item lying within the cluster size (bitmap pixels, on both axes) of a spot's
 * first item into that spot. Items outside the bounds are ignored.
 */
public class SpotIndex {

    private final float minX;
    private final float maxX;
    private final float minY;
    private final float maxY;
    private final List<BodyMapItem> items = new ArrayList<>();

    public SpotIndex(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public void add(BodyMapItem item) {
        float x = item.getPoint().x;
        float y = item.getPoint().y;
        if (x >= minX && x <= maxX && y >= minY && y <= maxY) {
            items.add(item);
        }
    }

    public void clear() {
        items.clear();
    }

    public Set<Spot> query(double clusterSize) {
        List<Spot> spots = new ArrayList<>();
        for (BodyMapItem item : items) {
            Spot target = null;
            for (Spot spot : spots) {
                if (Math.abs(spot.getPoint().x - item.getPoint().x) <= clusterSize
                        && Math.abs(spot.getPoint().y - item.getPoint().y) <= clusterSize) {
                    target = spot;
                    break;
                }
            }
            if (target == null) {
                target = new Spot(item.getPoint());
                spots.add(target);
            }
            target.getItems().add(item);
        }
        return new ArraySet<>(spots);
    }
}
