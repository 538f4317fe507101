/*
 * Variant configuration whose overrides return fixed values for name, version, zoom, flash and
 * preview size, so reassigning the inherited fields does not change those getters.
 */
package camera.config;

public class CameraConfigV2 extends CameraConfigBase {

    @Override
    public String getName() {
        return "CAMERA_CONFIGURATION_V2";
    }

    @Override
    public int getCurrentZoom() {
        return -34;
    }

    @Override
    public boolean isFlashEnabled() {
        return true;
    }

    @Override
    public String getConfigVersion() {
        return "v2";
    }

    @Override
    public int getPreviewWidth() {
        return 185;
    }

    @Override
    public int getPreviewHeight() {
        return 130;
    }
}
