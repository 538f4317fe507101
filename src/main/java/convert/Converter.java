package convert;

/**
 * Turns an NV21 frame into one int per pixel for the analysis.
 */
public interface Converter {
    int[] convert(byte[] nv21, int width, int height);
}
