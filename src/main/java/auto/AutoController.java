package auto;

/**
 * Decides when the spot has been held steadily enough to take a capture. FrameProcessor asks
 * isStable() for each frame that passes the checks; when it says no, reset() registers that frame
 * in the current run of good frames; prepare() marks a capture.
 */
public interface AutoController {

    /** Marks a capture now: the run of good frames starts over. */
    void prepare();

    /** True once enough good frames followed each other without a gap. */
    boolean isStable();

    /** Counts a good frame that was not yet stable, starting a new run after a gap. */
    void reset();

    /** Wall-clock time (ms) of the last capture marked by prepare(), 0 before the first. */
    long getElapsedMillis();
}
