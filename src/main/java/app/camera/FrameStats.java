/*
 * Plain mutable holder for one frame's size, frame count and image measurements; it has no
 * behaviour beyond storing the values given to its constructor.
 */
package app.camera;

public class FrameStats {
    public int width;
    public int height;
    public int frameCount;
    public double contrast;
    public double focus;
    public double gain;
    public double exposure;
    public double brightness;

    /**
     * Arguments come in a different order from the field declarations (exposure, gain, focus,
     * brightness, contrast), so callers must follow this parameter list, not the field list.
     */
    public FrameStats(int width, int height, int frameCount, double exposure, double gain, double focus, double brightness, double contrast) {
        this.width = width;
        this.height = height;
        this.frameCount = frameCount;
        this.exposure = exposure;
        this.gain = gain;
        this.focus = focus;
        this.brightness = brightness;
        this.contrast = contrast;
    }
}
