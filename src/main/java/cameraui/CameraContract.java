package cameraui;

import android.util.Size;

import app.base.ProgressListener;
import app.camera.QualityMetrics;
import app.camera2.CameraSettings;
import preview.FrameListener;
import smartcheck.EventTracker;

/**
 * The camera presenter as the camera screen (CameraActivity) uses it; it also listens to the frame
 * processor and sends tracked events.
 */
public interface CameraContract extends FrameListener, EventTracker {

    void attachView(ProgressListener view);

    /** The launch extras, read before start(). */
    void applySettings(CameraSettings settings);

    void start();

    void stop();

    /** Checks the app version, then loads the profile; the view is told when capture is ready. */
    void initSession();

    void resumeCapture();

    void pause();

    void onBackPressed();

    void setBusy(boolean busy);

    void clearSessionRetries();

    void lockFocus();

    void trackCameraScreen();

    void switchToManual();

    void switchToAutomatic();

    void toggleMode();

    void showTutorial();

    /** Manual mode: takes the newest preview frame as the picture. */
    void startPreviewCapture();

    @Override
    void onDetectionResult(QualityMetrics metrics, int[] mask);

    @Override
    void setRetryCount(int captures);

    @Override
    void onSettingsReady(Size previewSize);

    @Override
    void setFlashMode(int displayOrientation);
}
