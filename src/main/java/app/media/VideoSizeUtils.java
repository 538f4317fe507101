/*
 * Static camera-size helpers: choosing a resolution, turning a display rotation into a relative
 * angle, and judging HD capability from camera features.
 */
package app.media;

import android.view.Surface;

import camera.CameraController;
import android.util.Size;

import java.util.List;

public abstract class VideoSizeUtils {

    /**
     * Exact 1920x1080 in either orientation wins at first match. Otherwise the largest area up to
     * 4147200 is taken: 2560x1440 (3686400) beats 1280x720, and 3840x2160 (8294400) is skipped.
     * Equal areas keep the earlier size, and an empty list gives 0x0.
     */
    public static Size findBestResolution(List<Size> supported) {
        int width = 0;
        int height = 0;
        boolean hdSize = false;
        for (Size size : supported) {
            if (size.getWidth() == 1920 && size.getHeight() == 1080) {
                hdSize = true;
                width = size.getWidth();
                height = size.getHeight();
                break;
            } else if (size.getWidth() == 1080 && size.getHeight() == 1920) {
                hdSize = true;
                width = size.getHeight();
                height = size.getWidth();
                break;
            }
        }
        if (!hdSize) {
            // Fall back to the largest size of at most 4147200 pixels
            int currentBest = 0;
            for (Size size : supported) {
                int pixels = size.getWidth() * size.getHeight();
                if (pixels <= 4147200 && pixels > currentBest) {
                    currentBest = pixels;
                    width = size.getWidth();
                    height = size.getHeight();
                }
            }
        }
        // Result is always landscape, so 1080x1920 comes back as 1920x1080.
        if (width >= height) {
            return new Size(width, height);
        } else {
            return new Size(height, width);
        }
    }

    /**
     * Unknown values count as 0 degrees. Rotation 90 with ROTATION_270 gives (90-270+360)%360 =
     * 180, and any rotation in 0..359 yields 0..359.
     */
    public static int adjustRotation(int value, int rotation) {
        int degrees = 0;
        switch (value) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return (rotation - degrees + 360) % 360;
    }

    public static boolean isHdCapable(CameraController cameraController) {
        List<Size> result = cameraController.getPreviewSizes();
        // Null or empty sizes count as capable; otherwise autofocus, flash, an HD size and white
        // balance must all hold.
        return result == null || result.isEmpty() || (cameraController.isAutoFocusSupported()
        && cameraController.isFlashSupported()
        && hasHdSize(result)
        && cameraController.isWhiteBalanceSupported());
    }

    public static boolean hasHdSize(List<Size> previewSizes) {
        for (Size size : previewSizes) {
            // Tests the shorter side, so 1280x720 and 720x1280 pass and 960x540 fails.
            if (Math.min(size.getWidth(), size.getHeight()) >= 720) {
                return true;
            }
        }
        return false;
    }


}
