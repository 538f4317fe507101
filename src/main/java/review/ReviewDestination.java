package review;

import app.camera.CapturedImage;
import app.colors.Location2;
import capture.SaveAutomaticImagesEvent;

/**
 * Where a captured picture goes back to after review: the screen that asked for it and, if any,
 * the folder it belongs to. Built from the capture events the picture-details screen receives.
 */
public final class ReviewDestination {

    private final Location2 location;
    private final boolean hasFolderId;
    private final int folderId;

    public ReviewDestination(Location2 location, boolean hasFolderId, int folderId) {
        this.location = location;
        this.hasFolderId = hasFolderId;
        this.folderId = folderId;
    }

    public static ReviewDestination of(CapturedImage image) {
        return new ReviewDestination(image.getFromToWhere(), image.hasFolderId(), image.getFolderId());
    }

    public static ReviewDestination of(SaveAutomaticImagesEvent images) {
        return new ReviewDestination(images.getFromToWhere(), images.hasFolderId(), images.getFolderId());
    }

    public Location2 getLocation() {
        return location;
    }

    public boolean hasFolderId() {
        return hasFolderId;
    }

    public int getFolderId() {
        return folderId;
    }
}
