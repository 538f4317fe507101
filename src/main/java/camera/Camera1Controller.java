/*
 * Implements CameraController on the legacy android.hardware.Camera API. open picks the first
 * back-facing camera, setPreviewCallback installs the frame receiver, and startPreview then
 * configures size, format, focus, torch and white balance before showing frames on the given
 * surface. Both startPreview and enableImageCallback use the stored FrameProcessorCallbacks, so
 * setPreviewCallback must run after open and before either of them. close stops frame delivery and
 * releases the device, after which isOpen is false.
 */
package camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import android.util.Size;
import app.media.VideoSizeUtils;
import sync.throttle.StatusListener;
import app.camera3.FrameProcessorCallbacks;

import java.util.ArrayList;
import java.util.List;

public class Camera1Controller implements CameraController{

    private static final String TAG = "c";

    private Camera camera;

    private FrameProcessorCallbacks previewCallback;
    private int displayOrientation;

    /**
     * A null mode list, which the camera parameters report when a feature is absent, counts as
     * unsupported.
     */
    private boolean containsMode(List list, String mode) {
        return list != null && list.contains(mode);
    }

    @Override
    public Size getPreviewSize() {
        return VideoSizeUtils.findBestResolution(getPreviewSizes());
    }

    @Override
    public void enableImageCallback() {
        // restart the preview with auto white balance
        // and deliver the frames as pictures
        try {
            // Parameters are changed with the preview stopped, and the preview is restarted
            // afterwards; any failure is only logged.
            camera.stopPreview();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            camera.setParameters(parameters);
            // This replaces the callback installed by setPreviewCallback, so frames now go to
            // onPreviewFrame instead of onPictureFrame.
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    previewCallback.onPreviewFrame(data, Camera1Controller.this);
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            Log.d(TAG,"Error setting extra image parameters",e);
        }
    }

    @Override
    public void startPreview(SurfaceHolder holder, int orientation) {
        try {
            // Uses the same choice as getPreviewSize, taken from the sizes the device reports.
            Size size = VideoSizeUtils.findBestResolution(getPreviewSizes());
            Camera.Parameters params = camera.getParameters();
            params.setPreviewSize(size.getWidth(), size.getHeight());
            params.setPreviewFormat(ImageFormat.NV21);
            if (isAutoFocusSupported()) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (isFlashSupported()) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }

            // Listed models get auto white balance and all others get daylight;
            // isWhiteBalanceSupported checks the same mode.
            if(CameraQuirks.isListedModel()){
                params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            } else {
                params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_DAYLIGHT);
            }

            camera.setParameters(params);
            camera.setPreviewDisplay(holder);
            // Combines the requested rotation with the sensor orientation; the same value is then
            // passed to the frame callback through setProgressValue.
            displayOrientation = VideoSizeUtils.adjustRotation(orientation, getCameraOrientation());
            camera.setDisplayOrientation(displayOrientation);
            previewCallback.setProgressValue(displayOrientation);
            camera.startPreview();
        } catch (Exception e) {
            // Any exception, including one from a missing frame callback, skips the remaining
            // steps and is only logged, so the caller receives no failure signal.
            Log.d(TAG,"Error setting camera preview",e);
        }
    }

    public int getCameraOrientation() {
        // Reads camera id 0, not the id chosen in open.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        return info.orientation;
    }

    @Override
    public void open(OpenCallback callback) {
        //Always use the back camera
        int idx = 0;
        // Stays -1 when no back-facing camera exists; Camera.open is still attempted and any
        // exception is reported through onOpenFailed.
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        //Search for the back facing camera
        while (idx < numberOfCameras) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(idx, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = idx;
                break;
            }
            idx++;
        }
        try {
            camera = Camera.open(cameraId);
            callback.onOpened();
        } catch (Exception e){
            e.printStackTrace();
            callback.onOpenFailed();
        }
    }

    @Override
    public void close() {
        if(camera != null) {
            // The frame callback is removed before stopping and releasing, so no frame arrives for
            // a released camera; nulling the field makes a second close do nothing and makes
            // isOpen return false.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void setPreviewCallback(final FrameProcessorCallbacks callback) {
        // Kept for startPreview and enableImageCallback. Every preview frame then goes to
        // onPictureFrame.
        this.previewCallback = callback;
        // Needs an open camera, since camera is used directly.
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                callback.onPictureFrame(data,Camera1Controller.this);
            }
        });
    }

    @Override
    public boolean isAutoFocusSupported() {
        return containsMode(camera.getParameters().getSupportedFocusModes(),
                Camera.Parameters.FOCUS_MODE_AUTO);
    }

    @Override
    public boolean isFlashSupported() {
        return containsMode(camera.getParameters().getSupportedFlashModes(),
                Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public boolean isWhiteBalanceSupported() {
        List<String> whiteBalanceSupported = camera.getParameters().getSupportedWhiteBalance();
        if(CameraQuirks.isListedModel()){
            return containsMode(whiteBalanceSupported,Camera.Parameters.WHITE_BALANCE_AUTO);
        } else {
            return containsMode(whiteBalanceSupported,Camera.Parameters.WHITE_BALANCE_DAYLIGHT);
        }
    }

    @Override
    public List getPreviewSizes() {
        try {
            // Converts each Camera.Size to android.util.Size; any exception, such as calling this
            // while closed, yields an empty list.
            List<Camera.Size> supportedResolutions = camera.getParameters().getSupportedPreviewSizes();
            List<Size> previewSizes = new ArrayList<>(supportedResolutions.size());
            for (Camera.Size res : supportedResolutions) {
                previewSizes.add(new Size(res.width, res.height));
            }
            return previewSizes;
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    @Override
    public void autoFocus(final StatusListener listener) {
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // Reports the focus result together with this controller.
                listener.onResult(success, Camera1Controller.this);
            }
        });
    }

    @Override
    public float getHorizontalViewAngle2() {
        try {
            // Returns -1 when reading the parameters throws a RuntimeException, which includes
            // calling this while closed.
            return this.camera.getParameters().getHorizontalViewAngle();
        }catch (RuntimeException ex){
            return -1;
        }
    }

    @Override
    public float getVerticalViewAngle2() {
        try {
            return this.camera.getParameters().getVerticalViewAngle();
        }catch (RuntimeException ex){
            return -1;
        }
    }

    @Override
    public boolean isOpen() {
        return camera != null;
    }
}
