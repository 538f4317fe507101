package frame;

import app.camera.FrameStats;

/**
 * One analysed frame: its decision state and the statistics behind it.
 */
public class FrameAnalysis {
    public final FrameState state;
    public final FrameStats stats;

    public FrameAnalysis(FrameState state, FrameStats stats) {
        this.state = state;
        this.stats = stats;
    }
}
