package preview;

import android.util.Size;

import app.camera.QualityMetrics;

/**
 * What FrameProcessor reports while it analyses the preview (the camera presenter listens): the
 * quality of each analysed frame with its overlay mask, the number of captures so far, the preview
 * size once known, and the display orientation applied to the preview.
 */
public interface FrameListener {
    void onDetectionResult(QualityMetrics metrics, int[] mask);

    void setRetryCount(int captures);

    void onSettingsReady(Size previewSize);

    void setFlashMode(int displayOrientation);
}
