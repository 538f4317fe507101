/*
 * Picks a brightness threshold that best splits a frame's histogram into two classes and derives
 * two bounds around it. computeThreshold builds a 256-bin histogram, only inside a centred circle
 * when flash is enabled, stores the lowest and highest well-populated bins in fields and returns
 * the clamped threshold. computeBounds then reads those fields, so per-frame state flows through
 * the instance between the two calls.
 */
package threshold;

import frame.ValueBounds;
import camera.config.CameraConfig;

/**
 * Otsu's method for automatic threshold selection.
 */
public class OtsuThresholder implements ThresholdStrategy {

    private static final int HISTOGRAM_SIZE = 256;
    private static final int MIN_PIXEL_THRESHOLD = 10;
    private static final double CIRCLE_RADIUS_FACTOR = 0.45;

    private final CameraConfig settings;
    private final int width;
    private final int height;
    int pixelCount;
    private int minBin;
    private int maxBin;

    public OtsuThresholder(CameraConfig settings, int width, int height) {
        this.settings = settings;
        this.width = width;
        this.height = height;
    }

    @Override
    public ValueBounds computeBounds(int[] luminanceData) {
        int centerThreshold = computeThreshold(luminanceData, settings.isFlashEnabled());

        // Example: minBin 20 and maxBin 219 give range 200; getMinExposure 10 and getCurrentZoom
        // -5 then give upper t+20 and lower t-10.
        float range = maxBin - minBin + 1;
        float upper = centerThreshold + (settings.getMinExposure() * range / 100);
        float lower = centerThreshold + (settings.getCurrentZoom() * range / 100);

        ValueBounds result = new ValueBounds(centerThreshold, (int) upper, (int) lower);
        result.minBin = minBin;
        result.maxBin = maxBin;
        return result;
    }

    private int[] buildHistogram(int[] pixelData, boolean useCircularMask) {
        int[] histogram = new int[HISTOGRAM_SIZE];

        if (useCircularMask) {
            double centerY = height / 2.0;
            double centerX = width / 2.0;
            // Holds the squared radius so no square root is needed; a 640x480 frame gives 216 px,
            // stored as 46656.
            double radius = Math.pow(height * CIRCLE_RADIUS_FACTOR, 2);

            // pixelCount becomes the number of pixels inside the circle, which the variance loop
            // uses as the total.
            pixelCount = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    double distSq = (y - centerY) * (y - centerY) + (x - centerX) * (x - centerX);
                    if (distSq <= radius) {
                        int bin = pixelData[y * width + x] & 0xFF;
                        histogram[bin]++;
                        pixelCount++;
                    }
                }
            }
        } else {
            // pixelCount was set to the array length just before, so every element is counted.
            for (int i = 0; i < pixelCount; i++) {
                int bin = pixelData[i] & 0xFF;
                histogram[bin]++;
            }
        }

        return histogram;
    }

    private int findMaxBin(int[] histogram) {
        for (int i = HISTOGRAM_SIZE - 1; i >= 0; i--) {
            // Only bins with more than 10 pixels count; if none do, 255 is returned.
            if (histogram[i] > MIN_PIXEL_THRESHOLD) {
                return i;
            }
        }
        return HISTOGRAM_SIZE - 1;
    }

    private int findMinBin(int[] histogram) {
        for (int i = 0; i < HISTOGRAM_SIZE; i++) {
            if (histogram[i] > MIN_PIXEL_THRESHOLD) {
                return i;
            }
        }
        return 0;
    }

    private int computeThreshold(int[] pixelData, boolean useCircularMask) {
        pixelCount = pixelData.length;
        int[] histogram = buildHistogram(pixelData, useCircularMask);
        minBin = findMinBin(histogram);
        maxBin = findMaxBin(histogram);

        float weightedSum = 0;
        for (int i = 0; i < HISTOGRAM_SIZE; i++) {
            weightedSum += i * histogram[i];
        }

        int threshold = 0;
        float sumB = 0;
        float maxVariance = 0;
        int weightB = 0;

        for (int i = 0; i < HISTOGRAM_SIZE; i++) {
            weightB += histogram[i];
            // Leading empty bins are skipped, and the loop stops once every pixel is in the
            // background class, where weightF would be zero.
            if (weightB == 0) continue;

            int weightF = pixelCount - weightB;
            if (weightF == 0) break;

            sumB += i * histogram[i];
            float meanDiff = sumB / weightB - (weightedSum - sumB) / weightF;
            // Between-class variance; strict > keeps the first bin that reaches the maximum.
            float variance = (float) weightB * weightF * meanDiff * meanDiff;

            if (variance > maxVariance) {
                maxVariance = variance;
                threshold = i;
            }
        }

        // Raised to getPreviewHeight() when below it and lowered to getPreviewWidth() when above
        // it.
        if (threshold < settings.getPreviewHeight()) {
            threshold = settings.getPreviewHeight();
        } else if (threshold > settings.getPreviewWidth()) {
            threshold = settings.getPreviewWidth();
        }

        return threshold;
    }
}
