/*
 * Holds the measurements taken for one captured image together with the camera configuration that
 * produced it. toMap exports a subset of those values under fixed string keys for the exchange
 * format.
 */
package app.camera;

import camera.config.CameraConfig;

import java.util.HashMap;

/**
 * @brief Adaptive camera exchange format
 */

public class ImageSample {
    /**
     * Note the parameter order: brightnessLevel comes before exposureLevel, and colorBalance comes
     * last among the doubles. The capture time is stored as captureTimeMs.
     */
    public ImageSample(float focusCoefficient, double gradientsLow, double gradientsHigh, double blackPointsInsidePercentage, double noisePercentage, double sharpness, double brightnessLevel, double exposureLevel, double colorBalance, long captureTimeMS, CameraConfig cameraConfiguration) {
        this.focusCoefficient = focusCoefficient;
        this.gradientsLow = gradientsLow;
        this.gradientsHigh = gradientsHigh;
        this.blackPointsInsidePercentage = blackPointsInsidePercentage;
        this.noisePercentage = noisePercentage;
        this.sharpness = sharpness;
        this.exposureLevel = exposureLevel;
        this.brightnessLevel = brightnessLevel;
        this.colorBalance = colorBalance;
        this.captureTimeMs = captureTimeMS;
        this.cameraConfiguration = cameraConfiguration;
    }

    public double blackPointsInsidePercentage;
    public double noisePercentage;
    public double sharpness;
    public double exposureLevel;
    public double brightnessLevel;
    public double colorBalance;
    public double gradientsLow;
    public double gradientsHigh;
    public CameraConfig cameraConfiguration;
    public float focusCoefficient;

    // Capture time
    public long captureTimeMs;

    /**
     * Only focus, gradients, noise, black points, capture time and the configuration name are
     * exported, and keys mix underscores and hyphens, so readers must match them exactly.
     * cameraConfiguration must be non-null here.
     */
    public HashMap toMap() {
        HashMap data = new HashMap();
        // The widening casts make every numeric value in the map a Double. For example, a capture
        // time of 1500 is stored as 1500.0.
        data.put("focus_coefficient", (double) focusCoefficient);
        data.put("gradients-low", gradientsLow);
        data.put("gradients-high", gradientsHigh);
        data.put("noise_percentage", noisePercentage);
        data.put("black_points_inside_percentage", blackPointsInsidePercentage);
        data.put("capture_time_ms", (double) captureTimeMs);
        data.put("camera_configuration", cameraConfiguration.getName());
        return data;
    }
}
