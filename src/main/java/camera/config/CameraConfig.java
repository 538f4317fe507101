/*
 * Read-only view of camera settings: name and version strings, exposure, zoom, focus and preview
 * limits, a flash flag and a frame time.
 */
package camera.config;

public interface CameraConfig {
    double getTargetBrightness();

    int getMinExposure();

    long getFrameTimeMillis();

    double getScaleFactor();

    int getMaxPreviewWidth();

    double getAspectRatio();

    double getZoomScale();

    String getName();

    double getExposureStep();

    int getPreviewHeight();

    double getMaxFocusDistance();

    double getMaxExposure();

    double getPreviewScale();

    double getMinFocusDistance();

    int getCurrentZoom();

    boolean isFlashEnabled();

    double getCurrentExposure();

    String getConfigVersion();

    /**
     * Computes a width from a pixel count rather than returning a stored value.
     */
    int getPreviewWidthFor(double pixels);

    int getPreviewWidth();

    double getMaxZoom();
}
