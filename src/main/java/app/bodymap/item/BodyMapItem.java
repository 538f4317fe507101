package app.bodymap.item;

import com.draretro.data.model.Folder;

/**
 * One folder placed on the body map at its point.
 */
public class BodyMapItem {

    private final Folder folder;
    private final Point point;

    public BodyMapItem(Folder folder, Point point) {
        this.folder = folder;
        this.point = point;
    }

    public Folder getFolder() {
        return folder;
    }

    public Point getPoint() {
        return point;
    }
}
