package cameracontract;

import com.draretro.ui.domains.camera.CameraActivity;

/**
 * The camera screen's component: injects the presenter and stores into CameraActivity.
 */
public interface CameraInjector {
    void inject(CameraActivity activity);
}
