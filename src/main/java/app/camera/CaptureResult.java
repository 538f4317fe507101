package app.camera;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * @brief Adaptive Camera exchange format
 */
public class CaptureResult {

    // Image samples for each configuration
    public ImageSample images[] = new ImageSample[3];

    // Api version
    public ApiVersion apiVersion;

    public enum ApiVersion {
        API1,
        API2
    }

    /**
     * Horizontal and vertical field of view of the frame, in degrees
     */
    public float horizontalFovDeg, verticalFovDeg;

    /**
    * @brief Convert the capture result to a map
    */
    public HashMap toMap() {
        HashMap data = new HashMap();
        HashMap meta = new HashMap();
        // Every slot in images must be non-null. An empty slot throws NullPointerException here.
        for (int ii = 0; ii < images.length; ++ii) {
            meta.put(MessageFormat.format("image_{0}_{1}.jpg", images[ii].cameraConfiguration.getConfigVersion(), ii), images[ii].toMap());
        }
        data.put("meta-info", meta);
        // The value matches one of the meta keys above, for example "image_2_1.jpg" for index 1
        // with config version 2.
        data.put("sharpest-image", MessageFormat.format("image_{0}_{1}.jpg", images[sharpestImageIndex()].cameraConfiguration.getConfigVersion(), sharpestImageIndex()));
        data.put("horizontal-fov-deg", horizontalFovDeg);
        data.put("vertical-fov-deg", verticalFovDeg);
        return data;
    }

    /**
     * @brief Index of sharpest frame among captured frames
     */
    public int sharpestImageIndex() {
        int sharpestImageIndex = 0;
        // Float.MIN_VALUE is the smallest positive float, so index 0 is returned when no
        // coefficient is positive. On ties the earliest index wins.
        float maxFocus = Float.MIN_VALUE;
        for (int ii = 0; ii < images.length; ++ii) {
            if (images[ii].focusCoefficient > maxFocus) {
                maxFocus = images[ii].focusCoefficient;
                sharpestImageIndex = ii;
            }
        }
        return sharpestImageIndex;
    }
}
