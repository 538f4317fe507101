package app.camera;

import android.graphics.Bitmap;

import app.colors.Location2;

/**
 * Posted on the event bus when a manual picture has been taken. It carries the picture and the
 * camera's launch extras (folder_id, kFromCases, only_manual_photo, kFromToWhereObject and the
 * coordinate_x/y/z position; the screens read only the folder, the flag and the location) and is
 * handled by the screen whose class name is in the location.
 */
public class CapturedImage {

    private final Bitmap bitmap;
    private final int folderId;
    private final boolean hasFolderId;
    private final boolean onlyManualPhoto;
    private final Location2 fromToWhere;

    public CapturedImage(Bitmap bitmap, int folderId, boolean fromCases, boolean onlyManualPhoto,
                         Location2 fromToWhere, Double x, Double y, Integer z) {
        this(bitmap, folderId, true, onlyManualPhoto, fromToWhere);
    }

    /**
     * A capture that belongs to no folder.
     */
    public CapturedImage(Bitmap bitmap, boolean fromCases, boolean onlyManualPhoto,
                         Location2 fromToWhere, Double x, Double y, Integer z) {
        this(bitmap, 0, false, onlyManualPhoto, fromToWhere);
    }

    private CapturedImage(Bitmap bitmap, int folderId, boolean hasFolderId, boolean onlyManualPhoto,
                          Location2 fromToWhere) {
        this.bitmap = bitmap;
        this.folderId = folderId;
        this.hasFolderId = hasFolderId;
        this.onlyManualPhoto = onlyManualPhoto;
        this.fromToWhere = fromToWhere;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFolderId() {
        return folderId;
    }

    public boolean hasFolderId() {
        return hasFolderId;
    }

    /**
     * True when the camera was opened for a manual photo only; such a picture is reviewed as a
     * parked photo.
     */
    public boolean isOnlyManualPhoto() {
        return onlyManualPhoto;
    }

    /**
     * The screen that opened the camera; only that screen handles the capture.
     */
    public Location2 getFromToWhere() {
        return fromToWhere;
    }

    /** Same as getFromToWhere; kept while PictureDetailsPresenter still calls it. */
    public Location2 getMetadata() {
        return fromToWhere;
    }
}
