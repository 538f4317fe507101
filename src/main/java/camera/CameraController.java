/*
 * Describes a camera backend: open reports success or failure through OpenCallback, then callers
 * query capabilities, attach a frame callback, start the preview, request autofocus and finally
 * close.
 */
package camera;

import android.view.SurfaceHolder;

import android.util.Size;
import sync.throttle.StatusListener;
import app.camera3.FrameProcessorCallbacks;

import java.util.List;

public interface CameraController {

    interface OpenCallback {
        void onOpened();
        void onOpenFailed();
    }

    void open(OpenCallback callback);

    void close();

    boolean isFlashSupported();

    boolean isWhiteBalanceSupported();

    float getHorizontalViewAngle2();

    float getVerticalViewAngle2();

    Size getPreviewSize();

    List getPreviewSizes();

    void setPreviewCallback(FrameProcessorCallbacks callback);

    boolean isOpen();

    void startPreview(SurfaceHolder holder, int rotation);

    void autoFocus(StatusListener listener);

    boolean isAutoFocusSupported();

    void enableImageCallback();
}
