package detection;

import android.graphics.Point;
import android.view.Display;

/**
 * The size of the display the camera preview is laid out on; the preview takes its full width.
 */
public class FrameOptions {
    public final int width;
    public final int height;

    public FrameOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static FrameOptions fromDisplay(Display display) {
        Point size = new Point();
        display.getSize(size);
        return new FrameOptions(size.x, size.y);
    }
}
