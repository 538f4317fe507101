package com.draretro.ui.domains.camera;

import android.hardware.Camera;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device's back camera, as Robolectric's ShadowCamera plays it, with the modes of an
 * HD-capable phone: 1920x1080 preview, autofocus, torch and the white-balance modes. The test
 * reaches the camera the app opened through {@link #last} to feed it preview frames.
 */
@Implements(Camera.class)
public class HdCamera extends ShadowCamera {

    public static volatile HdCamera last;
    private boolean configured;
    private volatile boolean previewCallbackSet;

    /** The phone: a back camera turned 90 degrees, and the device id every phone has. */
    public static void install() {
        last = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e1f0c0ffee0cafe");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Override
    @Implementation
    protected Camera.Parameters getParameters() {
        last = this;
        Camera.Parameters parameters = super.getParameters();
        if (!configured) {
            configured = true;
            parameters.set("preview-size-values", "640x480,1280x720,1920x1080");
            parameters.set("focus-mode-values", "auto,fixed");
            parameters.set("flash-mode-values", "off,torch");
            parameters.set("whitebalance-values", "auto,daylight");
            super.setParameters(parameters);
        }
        return parameters;
    }

    @Override
    @Implementation
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallbackSet = callback != null;
        super.setPreviewCallback(callback);
    }

    public boolean isPreviewCallbackSet() {
        return previewCallbackSet;
    }
}
