/*
 * Cuts a centred crop out of a semi-planar 4:2:0 YUV frame, which is a luma plane followed by
 * interleaved chroma pairs at half resolution. Each output luma byte is copied with the margins
 * added. On even rows and columns the matching chroma pair is copied too.
 */
package imaging;

public class YuvCropTransform implements ImageTransform {
    private CropConfig parameters;

    public YuvCropTransform(CropConfig parameters){
        this.parameters = parameters;
    }

    @Override
    public byte[] apply(byte[] data) {

        // For example, a 640x480 frame cropped to 480x480 gives 230400 luma bytes plus 115200
        // chroma bytes, with margins of 80 and 0.
        byte[] yuv = new byte[parameters.cropWidth*parameters.cropHeight+parameters.cropWidth*2/2*parameters.cropHeight/2];

        int marginWidth = (parameters.width - parameters.cropWidth) / 2;
        int marginHeight = (parameters.height - parameters.cropHeight) / 2;

        int uOff = parameters.cropWidth * parameters.cropHeight;
        // Source chroma starts after width*height luma bytes. The crop must fit inside the frame,
        // or indexing leaves the array.
        int vOff = parameters.width * parameters.height;

        int halfMarginHeight = marginHeight / 2;
        int halfMarginWidth = marginWidth / 2;

        for (int j = 0; j < parameters.cropHeight; j++) {
            for (int i = 0; i < parameters.cropWidth; i++) {
                yuv[j * parameters.cropWidth + i] = data[(j + marginHeight) * parameters.width + (i + marginWidth)];
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv[uOff + ((j / 2) * parameters.cropWidth / 2 + i / 2) * 2] = data[vOff + ((j / 2 + halfMarginHeight) * (parameters.width / 2) + (i / 2 + halfMarginWidth)) * 2];
                    yuv[uOff + ((j / 2) * parameters.cropWidth / 2 + i / 2) * 2 + 1] = data[vOff + ((j / 2 + halfMarginHeight) * (parameters.width / 2) + (i / 2 + halfMarginWidth)) * 2 + 1];
                }
            }
        }
        return yuv;
    }
}
