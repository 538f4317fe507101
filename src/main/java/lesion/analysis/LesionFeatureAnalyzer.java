package lesion.analysis;

import frame.AnalysisResult;

/**
 * Computes second-difference features of a pixel buffer and decides on them
 * with a threshold and a boundary curve.
 */
public class LesionFeatureAnalyzer implements LesionAnalyzer {

    private final double threshold;
    private final int width;
    private final int height;
    private final int minSquaredMagnitude = 4;
    private final int midSquaredMagnitude = 25;
    private final int highSquaredMagnitude = 400;

    public LesionFeatureAnalyzer(double threshold, int width, int height) {
        this.threshold = threshold;
        this.width = width;
        this.height = height;
    }

    // Returns the mean chosen squared second difference and the shares of
    // pixels with a mid-range and a high squared magnitude.
    private double[] computeFeatures(int[] pixels) {
        long accumulator = 0L;
        long midCount = 0L;
        long highCount = 0L;

        // Stopping two short of each edge keeps row + 2 and col + 2 in range. pixels must hold
        // width * height values in row-major order.
        for (int row = 0; row < height - 2; row++) {
            for (int col = 0; col < width - 2; col++) {
                int gx = pixels[(row + 2) * width + col]
                        - 2 * pixels[(row + 1) * width + col]
                        + pixels[row * width + col];

                int gy = pixels[row * width + col + 2]
                        - 2 * pixels[row * width + col + 1]
                        + pixels[row * width + col];

                // Widened to long so that squaring cannot overflow int.
                long gxSq = (long) gx * gx;
                long gySq = (long) gy * gy;
                // This compares magnitudes, not signed values: gx = -5 and gy = 1 adds 25, not 1.
                accumulator += gxSq < gySq ? gySq : gxSq;

                long magSq = gxSq + gySq;
                // Both bounds are exclusive, so 5 to 24 counts as mid and only values above 400
                // count as high.
                if (magSq > minSquaredMagnitude && magSq < midSquaredMagnitude) {
                    midCount += 1L;
                } else if (magSq > highSquaredMagnitude) {
                    highCount += 1L;
                }
            }
        }

        // The features are shares of the visited pixels. Below 3 in either dimension, no pixel is
        // visited.
        double area = (width - 2) * (height - 2);
        return new double[] {
                accumulator * 1.0 / area,
                midCount / area,
                highCount / area
        };
    }

    private boolean exceedsBoundary(double highRatio, double midRatio) {
        // Squaring mirrors the curve around a midRatio of about 0.43. At midRatio 0 the high share
        // must exceed about 0.14.
        double boundary = 0.374 - midRatio * 0.87;
        return highRatio > boundary * boundary;
    }

    @Override
    public AnalysisResult analyze(int[] pixels) {
        double[] features = computeFeatures(pixels);
        double primary = features[0];
        boolean primaryHit = primary > threshold;
        boolean boundaryHit = exceedsBoundary(features[2], features[1]);
        return new AnalysisResult(primaryHit && boundaryHit, primary, features[1], features[2]);
    }
}
