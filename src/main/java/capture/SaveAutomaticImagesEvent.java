package capture;

import java.io.File;

import app.colors.Location2;

/**
 * Posted on the event bus when an automatic capture has been saved: the image files (the sharpest
 * crop first) and the camera's launch extras (folder_id, kFromCases, kFromToWhereObject and the
 * coordinate_x/y/z position). Handled by the screen whose class name is in the location.
 */
public class SaveAutomaticImagesEvent {

    private final File[] files;
    private final int folderId;
    private final boolean hasFolderId;
    private final Location2 fromToWhere;

    public SaveAutomaticImagesEvent(File[] files, int folderId, boolean fromCases, Location2 fromToWhere,
                                    Double x, Double y, Integer z) {
        this(files, folderId, true, fromToWhere);
    }

    /**
     * A capture that belongs to no folder.
     */
    public SaveAutomaticImagesEvent(File[] files, boolean fromCases, Location2 fromToWhere,
                                    Double x, Double y, Integer z) {
        this(files, 0, false, fromToWhere);
    }

    private SaveAutomaticImagesEvent(File[] files, int folderId, boolean hasFolderId, Location2 fromToWhere) {
        this.files = files;
        this.folderId = folderId;
        this.hasFolderId = hasFolderId;
        this.fromToWhere = fromToWhere;
    }

    public File[] getFiles() {
        return files;
    }

    public int getFolderId() {
        return folderId;
    }

    public boolean hasFolderId() {
        return hasFolderId;
    }

    /**
     * The screen that opened the camera; only that screen handles the capture.
     */
    public Location2 getFromToWhere() {
        return fromToWhere;
    }
}
