package frame;

/**
 * The three checks a frame must pass to be captured, and the overlay mask of that frame.
 */
public class FrameState {
    public final boolean centered;
    public final boolean focused;
    public final boolean clean;
    public final int[] sizes;

    public FrameState(boolean centered, boolean focused, boolean clean, int[] sizes) {
        this.centered = centered;
        this.focused = focused;
        this.clean = clean;
        this.sizes = sizes;
    }
}
