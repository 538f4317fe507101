package sync.throttle;

import camera.CameraController;

/**
 * Callback that receives the success flag of a camera operation and its controller.
 */
public interface StatusListener {
    void onResult(boolean success, CameraController controller);
}
