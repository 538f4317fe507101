package convert;

/**
 * Reads the luma plane of an NV21 frame: one value 0..255 per pixel, row-major.
 */
public class DefaultConverter implements Converter {

    @Override
    public int[] convert(byte[] nv21, int width, int height) {
        int[] out = new int[width * height];
        for (int i = 0; i < out.length; i++) {
            out[i] = nv21[i] & 0xFF;
        }
        return out;
    }
}
