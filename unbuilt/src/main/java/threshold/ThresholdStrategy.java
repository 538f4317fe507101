package threshold;

import analysis.ThresholdResult;

/**
 * Strategy interface for threshold computation algorithms.
 */
public interface ThresholdStrategy {

    /**
     * Computes a threshold and its range bounds from pixel data.
     *
     * @param luminanceData pixel values, only the lowest byte of each is used
     * @return ThresholdResult containing the threshold and the two bounds
     */
    ThresholdResult computeBounds(int[] luminanceData);
}
