package frame;

/**
 * Result of a threshold computation (threshold.OtsuThresholder): the centre threshold and its two
 * bounds, read by DefaultFrameAnalyzer as min, max and step, plus the occupied histogram bins.
 */
public class ValueBounds {
    public final int min;
    public final int max;
    public final int step;
    public int minBin;
    public int maxBin;

    public ValueBounds(int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = step;
    }
}
