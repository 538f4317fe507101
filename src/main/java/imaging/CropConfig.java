/*
 * Holds the source frame size and the centred crop size in pixels. YuvCropTransform reads the
 * package-private fields directly.
 */
package imaging;

public class CropConfig {
    int width;
    int height;
    int cropWidth;
    int cropHeight;

    public CropConfig(int width,int height,int cropWidth, int cropHeight){
        this.width = width;
        this.height = height;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }
}
