/*
 * Contract for turning a pixel frame and two thresholds into a SegmentationResult.
 */
package segmentation;

import frame.SegmentationResult;

public interface Segmenter {
    SegmentationResult segment(int[] data, int maxZoomColor, int minColor);
}
