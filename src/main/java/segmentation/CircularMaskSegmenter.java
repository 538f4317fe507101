/*
 * Classifies pixel values against two thresholds in concentric zones around the image centre and
 * returns a mask with exposure and centrality verdicts. segment samples every second pixel and
 * counts hits in an inner disc, a main disc and a ring; for hits in the main disc it marks mask
 * blocks and sums a weighted centroid, then turns the counts into a SegmentationResult. The mask
 * array is allocated once and is cleared and refilled on each call, so frames must have the
 * constructor's width and height.
 */
package segmentation;

import camera.config.CameraConfig;

import frame.SegmentationResult;

import java.util.Arrays;

public class CircularMaskSegmenter implements Segmenter  {

    private final CameraConfig settings;
    private int[] mask;
    private int height;
    private int width;

    public CircularMaskSegmenter(CameraConfig settings, int width, int height) {
        this.settings = settings;
        this.width = width;
        this.height = height;
        mask = new int[width * height];
    }

    @Override
    public SegmentationResult segment(int[] data, int maxZoomColor, int minColor) {
        int curX;
        int cY = height/2;
        int cX = width/2;

        int curY;
        // Inner disc radius as a percentage of half the width: width 400 and getMaxZoom 50 give
        // 100 pixels, so minSquare is 10000.
        double maxW = this.settings.getMaxZoom() * this.width / 2.0 / 100.0;
        double minSquare = Math.pow(maxW, 2.0);

        double maxSize = this.settings.getMaxFocusDistance() * this.width / 2.0 / 100.0;
        double maxSquare = Math.pow(maxSize, 2.0);
        // The ring runs from maxSize minus getMinFocusDistance to maxSize plus getMaxExposure
        // pixels; every zone test compares squared distances.
        double minSquare2 = Math.pow(maxSize - this.settings.getMinFocusDistance(), 2.0);
        double maxSquare2 = Math.pow(maxSize + this.settings.getMaxExposure(), 2.0);

        // integer division of the width is intended here
        double s = this.width / 4 * Math.PI * (this.width / 4);
        int[] w = this.mask;
        Arrays.fill(w, 0);

        double r = 0.0;
        double r3 = 0.0;
        double r4 = 0.0;

        int c = 0;
        int c1 = 0;
        int c2 = 0;
        int c3 = 0;
        int maskCount = 0;
        // every second row and column is sampled; each hit marks a 2x2 block of the mask
        for (curY = 0; curY < this.height; curY += 2) {
            for (curX = 0; curX < this.width; curX += 2) {
                int x = curX - cX;
                int y = curY - cY;

                double x2 = x * x;
                double y2 = y * y;

                boolean isInCircle = x2 + y2 <= maxSquare;
                boolean isMaxCircle = x2 + y2 <= minSquare;
                boolean isInCircle2 = minSquare2 <= x2 + y2 && x2 + y2 <= maxSquare2;
                if (isInCircle2) {
                    c3++;
                }
                if (isInCircle) {
                    c2++;
                }

                // Hit test: below maxZoomColor inside the inner disc, below minColor everywhere
                // else.
                int color = data[curY * this.width + curX] < ((isMaxCircle) ? maxZoomColor : minColor) ? 1 : 0;
                if (color == 1) {
                    if (isMaxCircle) {
                        c++;
                    }
                    if (isInCircle2) {
                        c1++;
                    }
                    if (isInCircle) {
                        this.mask[curY * this.width + curX] = 0xFF000000;
                        if (curY + 1 < this.height && curX + 1 < this.width) {
                            this.mask[(curY + 1) * this.width + (curX + 1)] = 0xFF000000;
                        }
                        if (curX + 1 < this.width) {
                            this.mask[curY * this.width + (curX + 1)] = 0xFF000000;
                        }
                        if (curY + 1 < this.height) {
                            this.mask[(curY + 1) * this.width + curX] = 0xFF000000;
                        }

                        maskCount++;
                        double ratio = Math.sqrt(x2 + y2) / maxSize;
                        // With getExposureStep 0.2, a hit at the centre weighs 0.2 and one on the
                        // main circle weighs 1.0; r/r3 and r4/r3 then give the weighted centroid's
                        // offset.
                        double weight = ratio * (1.0 - settings.getExposureStep()) + settings.getExposureStep();
                        r3 += weight;
                        r4 += y * weight;
                        r += x * weight;
                    }
                }
            }
        }

        double previewScale = this.settings.getPreviewScale();
        double count = maskCount;
        // An oversized mask is blanked, but the counts already gathered still decide the verdicts.
        if (count > (s * previewScale / 100.0)) {
            Arrays.fill(this.mask, 0);
        }

        // With no samples in the main disc both counts are zero and the ratio is NaN, so
        // centrality falls to the inner-disc count test; an empty ring likewise yields NaN and
        // makes properExposure false.
        double aspectScaleRatio = maskCount * 100.0F / c2;
        boolean centrality = aspectScaleRatio > this.settings.getAspectRatio() ? (Math.pow(r4 / r3, 2.0) + Math.pow(r / r3, 2.0)) <= ((r3 / Math.PI) * settings.getScaleFactor()) : c > settings.getTargetBrightness();
        double ringRatio = c1 * 100.0 / c3;
        boolean properExposure = ringRatio < settings.getZoomScale();
        return new SegmentationResult(properExposure, centrality, mask, aspectScaleRatio, ringRatio);
    }
}
