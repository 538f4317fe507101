package frame;

/**
 * Output of the lesion feature analysis for one frame: the decision (clean) and the three feature
 * values behind it.
 */
public class AnalysisResult {
    public final boolean clean;
    public final double exposure;
    public final double gain;
    public final double focus;

    public AnalysisResult(boolean clean, double exposure, double gain, double focus) {
        this.clean = clean;
        this.exposure = exposure;
        this.gain = gain;
        this.focus = focus;
    }
}
