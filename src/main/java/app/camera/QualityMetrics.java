package app.camera;

import java.util.Map;

public class QualityMetrics {
    public boolean overexposed, underexposed, tilted;
    public double noiseLevel;
    public int width;
    public int height;
    public int frameCount;
    public int sampleCount;
    public double blurLevel;
    public float score;

    /**
     * Each key must map to a Double. A missing key gives NullPointerException and another boxed
     * type gives ClassCastException.
     */
    public void readMetrics(Map metricsMap) {
        noisy  = (double)metricsMap.get("noisy");
        notFocused  = (double)metricsMap.get("notFocused");
        notCentered = (double)metricsMap.get("notCentered");
    }

    public double contrastScore;
    public double sharpnessScore;
    public double noisy;
    public double notFocused;
    public double notCentered;
}
