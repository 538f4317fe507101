/*
 * Defines the contract for a frame processor. Frames arrive through onPreviewFrame and
 * onPictureFrame, and reset prepares a new capture. Results leave through ResultCallback for a
 * single buffer or through ImagesCallback for the finished image set.
 */
package app.camera3;

import app.capture.ImageItem;
import preview.FrameListener;
import camera.CameraController;

import java.util.List;

public interface FrameProcessorCallbacks {
    void onPreviewFrame(final byte[] yuvData, final CameraController camera);
    void onPictureFrame(final byte[] yuvData, final CameraController camera);
    int getHeight();
    int getWidth();
    void reset(final boolean screenRunning);
    void requestResult(final ResultCallback callback);
    void setListener(FrameListener listener);
    void setProgressValue(int i);

    interface ResultCallback {
        void onResult(long elapsed, byte[] data);
    }

    interface ImagesCallback {
        void onImagesReady(List<ImageItem> items);
    }
}
