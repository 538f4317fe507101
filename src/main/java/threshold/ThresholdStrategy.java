package threshold;

import frame.ValueBounds;

/**
 * Strategy interface for threshold computation algorithms.
 */
public interface ThresholdStrategy {

    /**
     * Computes a threshold and its range bounds from pixel data.
     *
     * @param luminanceData pixel values, only the lowest byte of each is used
     * @return ValueBounds containing the threshold and the two bounds
     */
    ValueBounds computeBounds(int[] luminanceData);
}
