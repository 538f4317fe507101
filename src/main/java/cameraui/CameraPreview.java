package cameraui;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import camera.CameraController;

/**
 * The surface the camera preview is drawn on. Once the surface exists, the preview of the current
 * camera starts on it, turned to the display's rotation.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private CameraController cameraController;

    public CameraPreview(Context context, CameraController cameraController) {
        super(context);
        this.cameraController = cameraController;
        getHolder().addCallback(this);
    }

    /**
     * A new camera (after a resume): its preview starts at once when the surface already exists.
     */
    public void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
        SurfaceHolder holder = getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            startPreview(holder);
        }
    }

    /** The display rotation as a Surface.ROTATION_* constant, as the controller takes it. */
    private int displayRotation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }

    private void startPreview(SurfaceHolder holder) {
        if (cameraController != null && cameraController.isOpen()) {
            cameraController.startPreview(holder, displayRotation());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
