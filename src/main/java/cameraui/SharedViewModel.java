package cameraui;

import android.util.Size;

import app.base.ProgressListener;
import camera.CameraController;
import camera.config.CameraConfig;
import detection.FrameOptions;
import display.DensityProvider;

/**
 * The camera screen as the camera presenter (app.camera2.CameraPresenter) drives it; CameraActivity
 * implements it. Calls may come from the camera's worker thread.
 */
public interface SharedViewModel extends ProgressListener {

    /** Settings are loaded: apply the launch extras and start the presenter. */
    void readIntentExtras();

    void close();

    /** No valid session: back to the start screen. */
    void onAuthRequired();

    void openSplash();

    void openTutorial();

    void openUsOnboarding();

    void openOnboarding(int cameraMode);

    void openForceUpdate(String minSupportedOsVersion);

    void showUnsupportedOs(String minSupportedOsVersion);

    void showCancelDialog();

    void showProgress3();

    void showScanHint();

    void showMoveCloserHint();

    void showHoldSteady();

    void hideImage();

    void enableCaptureButton();

    void disableCapture();

    void onManualPhotoFailed();

    void onCaptureEnabled();

    void setDetected();

    void setNotDetected();

    void showNoInternetError();

    void onNoisy();

    void onHideCameraTip();

    void clearTip();

    void showCameraScreen(CameraConfig config);

    void showPermissionDialog();

    void showConsentText(boolean requiresMedicalTerm);

    void setPreviewSize(Size size);

    void onPreviewReady(CameraController camera, Size size, FrameOptions frame);

    void onFaceDetected();

    void onPhotoCaptured(CameraConfig config, DensityProvider densityProvider);

    void resetCaptureState();

    void releasePreview();

    void onFocusLost();

    void updatePreviewFrame(int[] mask, int captures, boolean focused);

    void setOrientation(int orientation);
}
