/*
 * Supplies default camera settings as public fields and implements each CameraConfig getter by
 * returning one of them, except getPreviewWidthFor, which computes its result. Fields without
 * final can be reassigned by any caller, and the matching getter then reports the new value unless
 * a subclass overrides it.
 */
package camera.config;

abstract class CameraConfigBase implements CameraConfig {
    public double currentExposure = 12.0d;
    /**
     * The zoom default is negative, -30, and getCurrentZoom returns it unchanged.
     */
    public int currentZoom = -30;
    public boolean flashEnabled = false;
    /**
     * Final fields are fixed per instance, so the getters here always return these initial values.
     */
    public final long frameTimeMillis = 150;
    public String configName = "CAMERA_CONFIGURATION_V1";
    public String configVersion = "v1";
    public final double scaleFactor = 1.0d;
    public final double targetBrightness = 20.0d;
    public final double previewScale = 50.0d;
    public final double aspectRatio = 2.22d;
    public int previewWidth = 180;
    public int previewHeight = 135;
    /**
     * getMinExposure returns this value, -25.
     */
    public final int minPreviewWidth = -25;
    public final int maxPreviewWidth = 5;
    public double zoomScale = 1.0d;
    public final double minFocusDistance = 5.0d;
    public final double maxFocusDistance = 95.0d;
    public final double maxExposure = 5.0d;
    public final double maxZoom = 30.0d;

    public final double exposureStep = 0.1d;

    @Override
    public String getName() {
        return configName;
    }

    @Override
    public double getScaleFactor() {
        return scaleFactor;
    }

    @Override
    public double getTargetBrightness() {
        return targetBrightness;
    }

    @Override
    public double getPreviewScale() {
        return previewScale;
    }

    @Override
    public double getAspectRatio() {
        return aspectRatio;
    }

    /**
     * For example, 1080 pixels gives 1080 * 138 / 320 = 465.75, then / 16 = 29.11, ceiling 30,
     * times 16 = 480, and 0 gives 0. The arithmetic is in double, so nothing is truncated before
     * the ceiling.
     */
    @Override
    public int getPreviewWidthFor(double pixels) {
        // Scales by 138/320 and rounds up to a multiple of 16
        return (int)(Math.ceil(pixels * 138 / 320 / 16) * 16);
    }

    @Override
    public int getPreviewWidth() {
        return previewWidth;
    }

    @Override
    public int getPreviewHeight() {
        return previewHeight;
    }

    @Override
    public int getMinExposure() {
        return minPreviewWidth;
    }

    @Override
    public int getMaxPreviewWidth() {
        return maxPreviewWidth;
    }

    /**
     * Returns a literal equal to exposureStep rather than reading the field.
     */
    @Override
    public double getExposureStep() {
        return 0.1d;
    }

    @Override
    public double getZoomScale() {
        return zoomScale;
    }

    @Override
    public double getMinFocusDistance() {
        return minFocusDistance;
    }

    @Override
    public double getMaxFocusDistance() {
        return maxFocusDistance;
    }

    @Override
    public double getMaxExposure() {
        return maxExposure;
    }

    @Override
    public double getMaxZoom() {
        return maxZoom;
    }

    @Override
    public double getCurrentExposure() {
        return currentExposure;
    }

    @Override
    public int getCurrentZoom() {
        return currentZoom;
    }

    @Override
    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    @Override
    public String getConfigVersion() {
        return configVersion;
    }

    @Override
    public long getFrameTimeMillis() {
        return frameTimeMillis;
    }
}
