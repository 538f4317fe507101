/*
 * Collects quality results for an analysed frame; readMetrics fills only the three noisy,
 * notFocused and notCentered values from a map, leaving all other fields as they were.
 */
package app.camera;

import java.util.Map;

public class QualityMetrics {
    public boolean focusedFlag, centeredFlag, noisyFlag;
    public double gain;
    public int frameHeight;
    public int frameWidth;
    public int analyzedHeight;
    public int analyzedFrames;
    public double focus;
    public float exposure;

    /**
     * Each of the three keys must be present and hold a Double. A missing key makes unboxing throw
     * NullPointerException, and another boxed type throws ClassCastException.
     */
    public void readMetrics(Map metricsMap) {
        noisy  = (double)metricsMap.get("noisy");
        notFocused  = (double)metricsMap.get("notFocused");
        notCentered = (double)metricsMap.get("notCentered");
    }

    public double brightness;
    public double contrast;
    public double noisy;
    public double notFocused;
    public double notCentered;
}
