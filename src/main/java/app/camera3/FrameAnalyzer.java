/*
 * Turns converted pixels into a FrameAnalysis and is told whether the screen runner is active.
 */
package app.camera3;

import frame.FrameAnalysis;

public interface FrameAnalyzer {
    FrameAnalysis analyze(int[] pixels, boolean screenRunning);
}
