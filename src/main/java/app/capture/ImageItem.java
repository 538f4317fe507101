package app.capture;

/**
 * One captured NV21 frame to be written as a JPEG under the given name. The flag is true for the
 * camera-resolution frame, which ImageSaveTask encodes with its second (thumb) size pair; the
 * other frames use the square analysis size.
 */
public class ImageItem {

    private final byte[] bytes;
    private final boolean thumbnail;
    private final String name;

    public ImageItem(byte[] bytes, boolean thumbnail, String name) {
        this.bytes = bytes;
        this.thumbnail = thumbnail;
        this.name = name;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }
}
