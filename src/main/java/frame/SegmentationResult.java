package frame;

/**
 * Output of the circular-mask segmenter for one frame: whether the dark spot stays inside the ring
 * (focused) and sits in the centre (centered), the overlay mask, the dark share inside the circle
 * (brightness) and the dark share in the ring (contrast).
 */
public class SegmentationResult {
    public final boolean focused;
    public final boolean centered;
    public final int[] sizes;
    public final double brightness;
    public final double contrast;

    public SegmentationResult(boolean focused, boolean centered, int[] sizes, double brightness, double contrast) {
        this.focused = focused;
        this.centered = centered;
        this.sizes = sizes;
        this.brightness = brightness;
        this.contrast = contrast;
    }
}
