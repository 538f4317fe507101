/*
 * Runs a camera screen that captures images in automatic or manual mode and hands them on over the
 * event bus. setView or attachView and applySettings supply the view and options that the other
 * methods read, so they come first; start() then registers on the bus and checks auth and the
 * device, and initSession() checks the app version and loads the profile's MST value before it
 * marks the presenter ready. Only once ready does resumeCapture open the camera on a
 * HandlerThread; a successful open calls configureCamera, which wires a FrameProcessor that
 * reports detections to onDetectionResult and captures to submitFrames or processFrame. Each
 * capture path ends by posting to the bus and closing the view.
 */
package app.camera2;

import camera.Camera1Controller;
import camera.CameraController;
import camera.config.CameraConfig;
import camera.config.CameraConfigV2;
import camera.config.DefaultCameraConfig;

import app.auth.ApiError;
import app.auth.JsonFetcher;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;

import app.base.ProgressListener;
import app.camera.QualityMetrics;
import app.camera3.FrameProcessor;
import app.camera3.FrameProcessorCallbacks;
import app.colors.Location2;
import app.imagestore.AppUtils;
import app.imagestore.ImageSaveTask;
import app.imagestore.ImageStorage;
import app.media.VideoSizeUtils;
import app.profile.usecase.FetchProfileUseCase;

import capture.SaveAutomaticImagesEvent;
import app.camera.CapturedImage;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import device.DeviceBlacklistChecker;

import version.AppVersionUseCase;

import detection.FrameOptions;
import display.DensityProvider;

import app.capture.ImageItem;

import featureflags.FeatureFlags;

import app.store.AppStore;

import smartcheck.EventTracker;
import android.util.Size;

import com.squareup.otto.Bus;

import pool.ScoredPair;

import sync.throttle.Runner;
import sync.throttle.ThrottledRunner;

import cameraui.CameraContract;
import camera.CameraTutorialMode;
import cameraui.SharedViewModel;

import imaging.BitmapDecoder;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.Device;
import com.draretro.data.model.FeatureFlagType;
import com.draretro.infrastructure.DrareTroApp;

import io.realm.RealmObject;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraPresenter implements CameraContract, EventTracker {

    private static final String TAG = "h";

    /**
     * Class id last passed to updateFocusState (1 not focused, 2 not centered, 3 noisy);
     * chooseBestClass reads it so the same hint is not picked twice in a row.
     */
    private int focusState;
    private boolean smartCheckEnabled;
    /**
     * Copied from the settings' autoFocus flag; while true, switchToManual returns at once.
     */
    private boolean disabled;
    boolean busy = false;
    private CameraController cameraDevice;

    /**
     * Stays -1 until a fetched profile carries a value, so createDetector picks the default config
     * before that.
     */
    private int mstValue = -1;
    private Size sampleInfo;
    private DensityProvider settingsModel;
    private Location2 previewSize;
    private boolean autoCapture;
    private FrameOptions captureOptions;
    private SharedViewModel view;
    private boolean manualMode;
    protected FrameProcessorCallbacks frameProcessor;
    private boolean hasOrientation;
    /**
     * Holds the last rotation the settings supplied; hasOrientation records whether one was given.
     */
    private int rotation = -1;
    private Runner autoFocusController;
    private boolean captureInProgress;
    /**
     * Set only by onReadyToCapture after initSession's callbacks, so resumeCapture does nothing
     * before then.
     */
    private boolean readyToCapture = false;
    private Handler cameraHandler;
    private HandlerThread cameraThread;
    /**
     * Set by setRetryCount and zeroed by switchToManual; the 20-second timeout shows its progress
     * view only while this is 0.
     */
    private int pendingFrames;
    /**
     * Start of the quiet window that onFocusResult measures before it shows another hint.
     */
    private long lastCaptureTime;
    private Double lowThreshold;
    /**
     * Set when openCamera shows a tutorial instead of the camera, so the next stop() skips
     * close-camera tracking; stop() always clears it.
     */
    private boolean skipNextStop = false;
    private Double highThreshold;
    private Integer sensitivity;
    private boolean extendedCheck;
    private Handler delayHandler;
    private long startTime;
    private long sessionStartTime;
    private final DeviceBlacklistChecker deviceBlacklistChecker;
    private final PersistenceProviderInterface persistence;
    private final AnalyticsTracker analyticsTracker;
    private final UserPropertiesTracker userProperties;
    private final ImageStorage imageLoader;
    private final BitmapDecoder bitmapDecoder;
    private final Bus eventBus;
    private final TrackEventRepository eventRouter;
    private final AppVersionUseCase versionChecker;
    private final FetchProfileUseCase dispatcher;
    private final AppStore featureFlagProvider;

    public CameraPresenter(DeviceBlacklistChecker deviceBlacklistChecker,
                           PersistenceProviderInterface persistence,
                           AnalyticsTracker analyticsTracker,
                           UserPropertiesTracker userProperties,
                           ImageStorage imageLoader,
                           BitmapDecoder bitmapDecoder,
                           Bus eventBus,
                           TrackEventRepository eventRouter,
                           AppVersionUseCase versionChecker,
                           FetchProfileUseCase dispatcher,
                           AppStore featureFlagProvider) {
        this.deviceBlacklistChecker = deviceBlacklistChecker;
        this.persistence = persistence;
        this.analyticsTracker = analyticsTracker;
        this.userProperties = userProperties;
        this.imageLoader = imageLoader;
        this.bitmapDecoder = bitmapDecoder;
        this.eventBus = eventBus;
        this.eventRouter = eventRouter;
        this.versionChecker = versionChecker;
        this.dispatcher = dispatcher;
        this.featureFlagProvider = featureFlagProvider;
    }

    /**
     * Either shows a tutorial or prompt and flags the next stop, or opens the camera and starts
     * the preview, the timeout and session tracking.
     */
    private void openCamera() {
        if (isSkipped()) {
            view.openUsOnboarding();
        } else if (!shouldShowTutorial()) {
            // The thread is created when missing and reused on every resume; releaseCamera leaves
            // it running and stop() quits it.
            if (cameraThread == null) {
                cameraThread = new HandlerThread("CameraThread");
                cameraThread.start();
                cameraHandler = new Handler(cameraThread.getLooper());
            }
            // The controller is opened on the camera thread, while startPreview and the rest run
            // on the calling thread without waiting for it.
            cameraHandler.post(this::startFocusController);
            startPreview();
            scheduleTimeout();
            trackSessionStart();
        } else {
            skipNextStop = true;
        }
    }

    // Picks the highest-scoring quality issue, falling back to the runner-up if it is already shown.
    private int chooseBestClass(QualityMetrics metrics) {
        List<ScoredPair<Integer, Double>> options = new ArrayList<>();
        options.add(new ScoredPair<>(1, metrics.notFocused));
        options.add(new ScoredPair<>(2, metrics.notCentered));
        options.add(new ScoredPair<>(3, metrics.noisy));
        // compareScores sorts by descending score. Example: notFocused 0.2, notCentered 0.7, noisy
        // 0.5 gives order 2, 3, 1; if focusState is already 2 the result is 3. List.sort is
        // stable, so equal scores keep the order 1, 2, 3.
        options.sort(CameraPresenter::compareScores);
        ScoredPair<Integer, Double> best = options.get(0);
        if (best.key == focusState) {
            return options.get(1).key;
        }
        return best.key;
    }

    /**
     * Manual mode needs no auto-imaging check; otherwise a stored device is used, and the server
     * is asked only when none is stored.
     */
    private void loadDevice() {
        if (manualMode) {
            return;
        }
        Device device = persistence.getDevice();
        if (device != null) {
            checkDeviceCanAutoImage(device);
        } else {
            loadDeviceFromServer();
        }
    }

    /**
     * Returns true when it opened the tutorial, telling the caller not to continue into the
     * camera.
     */
    private boolean showAutomaticTutorial() {
        if (userProperties.getCameraTutorialViewed(CameraTutorialMode.AUTOMATIC)) {
            return false;
        } else {
            view.openTutorial();
            return true;
        }
    }

    private void showLoginPrompt() {
        view.openTutorial();
    }

    /**
     * Same contract as showAutomaticTutorial, but for manual mode and opening the splash view.
     */
    private boolean showManualTutorial() {
        if (userProperties.getCameraTutorialViewed(CameraTutorialMode.MANUAL)) {
            return false;
        } else {
            view.openSplash();
            return true;
        }
    }

    /**
     * Only notifies the view; start() carries on with its other steps whatever the result.
     */
    private void checkAuth() {
        RealmObject auth = persistence.getAuth();
        if (auth == null || !auth.isValid()) {
            view.onAuthRequired();
        }
    }

    // Loads the profile's MST value, then runs the callback whether or not the request succeeded.
    private void fetchMstThen(Runnable onComplete) {
        dispatcher.fetchProfile(new UseCase.Destination(), new UseCaseCallback() {
            @Override
            public void onSuccess(UseCase.ApiSuccess result) {
                onProfileFetched((FetchProfileUseCase.FetchProfileResult) result);
            }

            @Override
            public void onError(ApiError error) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }

            public void onProfileFetched(FetchProfileUseCase.FetchProfileResult profileResult) {
                if (profileResult != null && profileResult.getProfile() != null && profileResult.getProfile().getMstValue() != null) {
                    // A missing profile or value leaves mstValue unchanged, so it can stay -1.
                    mstValue = profileResult.getProfile().getMstValue();
                }
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }

    private CameraConfig createDetector() {
        // Example: mstValue 7 with smart check off and flags not disabled gives CameraConfigV2;
        // mstValue -1 gives the default. The config is built fresh on each call, so calls made
        // after the profile fetch can return a different type.
        if (mstValue >= 6 && !smartCheckEnabled && !FeatureFlags.isDisabled()) {
            return new CameraConfigV2();
        }
        return new DefaultCameraConfig();
    }

    private String getModeName() {
        return manualMode ? "manual" : "automatic";
    }

    private void loadDeviceFromServer() {
        // A failure is only logged: the device is not checked and automatic mode stays on.
        deviceBlacklistChecker.loadDevice(new UseCase.Destination(), new UseCaseCallback() {
            public void onDeviceLoaded(DeviceBlacklistChecker.DeviceResponse response) {
                checkDeviceCanAutoImage(response.getDevice());
            }

            @Override
            public void onSuccess(UseCase.ApiSuccess result) {
                onDeviceLoaded((DeviceBlacklistChecker.DeviceResponse) result);
            }

            @Override
            public void onError(ApiError error) {
                Log.d(TAG, "CameraActivity.onFailure FAILED BECAUSE: " + error);
            }
        });
    }

    /**
     * Ends the hint window that onFocusResult opened. Because lastCaptureTime is set here, a hint
     * at 0 s blocks new hints until 6 s and the 6000 ms check then blocks them until 12 s.
     */
    private void markCaptureDone() {
        if (captureInProgress) {
            lastCaptureTime = System.currentTimeMillis();
            view.onHideCameraTip();
            captureInProgress = false;
        }
    }

    /**
     * Called from both the success and error paths of initSession once the MST fetch has finished.
     */
    private void onReadyToCapture() {
        readyToCapture = true;
        view.readIntentExtras();
    }

    /**
     * Removing the runnable before posting keeps at most one timeout pending, so each call
     * restarts the 20000 ms countdown.
     */
    private void scheduleTimeout() {
        if (manualMode) {
            return;
        }
        if (delayHandler == null) {
            delayHandler = new Handler();
        }
        delayHandler.removeCallbacks(timeoutRunnable);
        delayHandler.postDelayed(timeoutRunnable, 20000);
    }

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the progress view only if no frames were reported pending when the 20 seconds
            // ran out.
            if (pendingFrames == 0) {
                view.showProgress3();
            }
        }
    };

    /**
     * Arguments are compared in reverse, which gives descending score order.
     */
    private static int compareScores(ScoredPair<Integer, Double> item1, ScoredPair<Integer, Double> item2) {
        return item2.score.compareTo(item1.score);
    }

    private void onFocusLocked() {
        view.showCancelDialog();
    }

    private void submitImageFiles(File[] files) {
        // The rotation is passed only when the settings supplied one; the view closes right after
        // the post.
        if (hasOrientation) {
            eventBus.post(new SaveAutomaticImagesEvent(files, rotation, autoCapture, previewSize, lowThreshold, highThreshold, sensitivity));
        } else {
            eventBus.post(new SaveAutomaticImagesEvent(files, autoCapture, previewSize, lowThreshold, highThreshold, sensitivity));
        }
        view.close();
    }

    /**
     * Needs sampleInfo from onSettingsReady. The detector maps the sample height to a preview
     * width that is passed as both target dimensions, the time since startTime is stored as the
     * smart-check duration, and the frames are saved on the thread pool before submitImageFiles is
     * called with the files.
     */
    private void submitFrames(List<ImageItem> frames) {
        CameraConfig detector = createDetector();
        int previewWidth = detector.getPreviewWidthFor(sampleInfo.getHeight());
        long duration = System.currentTimeMillis() - startTime;
        userProperties.setSmartCheckDuration(duration);
        new ImageSaveTask(previewWidth, previewWidth, sampleInfo.getWidth(), sampleInfo.getHeight(),
                this::submitImageFiles, imageLoader)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, frames.toArray(new ImageItem[0]));
    }

    /**
     * Runs on the camera thread; FocusCallback then either configures the camera or shows the
     * cancel dialog.
     */
    private void startFocusController() {
        cameraDevice = new Camera1Controller();
        cameraDevice.open(new FocusCallback(this));
    }

    // Frames older than 400 ms are discarded as stale.
    private void processFrame(long timestamp, byte[] imageData) {
        // A frame counts only if it is under 400 ms old and has data; otherwise the capture
        // controls are re-enabled so the user can try again.
        if (System.currentTimeMillis() - timestamp < 400 && imageData != null && imageData.length != 0) {
            try {
                Bitmap bitmap = bitmapDecoder.decode(imageData, frameProcessor.getWidth(), frameProcessor.getHeight());
                if (bitmap != null) {
                    submitBitmap(bitmap);
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                view.onManualPhotoFailed();
                view.enableCaptureButton();
            }
        } else {
            view.onCaptureEnabled();
            view.enableCaptureButton();
        }
    }

    /**
     * Clearing the camera handler first drops a queued startFocusController, so the camera cannot
     * open after this release; the thread itself keeps running.
     */
    private void releaseCamera() {
        if (cameraHandler != null) {
            cameraHandler.removeCallbacksAndMessages(null);
        }
        if (cameraDevice == null) {
            return;
        }
        try {
            view.releasePreview();
            cameraDevice.close();
            cameraDevice = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single-image counterpart of submitImageFiles, which also carries the extendedCheck flag.
     */
    private void submitBitmap(Bitmap image) {
        if (hasOrientation) {
            eventBus.post(new CapturedImage(image, rotation, autoCapture, extendedCheck, previewSize, lowThreshold, highThreshold, sensitivity));
        } else {
            eventBus.post(new CapturedImage(image, autoCapture, extendedCheck, previewSize, lowThreshold, highThreshold, sensitivity));
        }
        view.close();
    }

    private void configureCamera() {
        // A device that is not HD-capable is reported once for each missing feature, and an error
        // view is shown. No frame processor is built, so startPreviewCapture later just re-enables
        // the button.
        if (!VideoSizeUtils.isHdCapable(cameraDevice)) {
            if (!cameraDevice.isAutoFocusSupported()) {
                analyticsTracker.trackDeviceNotSupported("technically unsupported auto focus");
            }
            if (!cameraDevice.isFlashSupported()) {
                analyticsTracker.trackDeviceNotSupported("technically unsupported flash");
            }
            if (!VideoSizeUtils.hasHdSize(cameraDevice.getPreviewSizes())) {
                analyticsTracker.trackDeviceNotSupported("technically unsupported preview size");
            }
            if (!cameraDevice.isWhiteBalanceSupported()) {
                analyticsTracker.trackDeviceNotSupported("technically unsupported white balance");
            }
            view.showNoInternetError();
            return;
        }
        // The throttled runner calls onFocusLocked. The FrameProcessor gets the save callback,
        // that runner, a detector chosen from the current mstValue, this presenter as listener,
        // and the device, and is then set as the preview callback.
        autoFocusController = new ThrottledRunner(cameraDevice, this::onFocusLocked);
        frameProcessor = new FrameProcessor(this::submitFrames, autoFocusController, createDetector(), this, cameraDevice);
        frameProcessor.reset(manualMode);
        cameraDevice.setPreviewCallback(frameProcessor);
    }

    private boolean isSkipped() {
        return false;
    }

    /**
     * A state outside 1 to 3 is stored but shows no hint.
     */
    private void updateFocusState(int state) {
        focusState = state;
        switch (state) {
            case 1:
                view.showScanHint();
                break;
            case 2:
                view.showMoveCloserHint();
                break;
            case 3:
                view.showHoldSteady();
                break;
        }
    }

    // Shows a quality hint at most once every 6 seconds.
    private void onFocusResult(QualityMetrics metrics) {
        if (captureInProgress || System.currentTimeMillis() - lastCaptureTime < 6000) {
            return;
        }
        captureInProgress = true;
        int state = chooseBestClass(metrics);
        updateFocusState(state);
        // new Handler() binds to the calling thread's Looper, so detection results must arrive on
        // a thread that has one.
        new Handler().postDelayed(this::markCaptureDone, 6000);
    }

    private boolean shouldShowTutorial() {
        // The inactivity test reads the lastApplicationAccess preference, which defaults to 0 when
        // it was never written; an extended check never counts as inactive.
        boolean inactive = !extendedCheck && AppUtils.isBeforeOffsetFromNow(-1, 2, new Date(DrareTroApp.getInstance()
                .getPreferences().getLong("lastApplicationAccess", 0)));
        // Returns true whenever something was shown in place of the camera: the login prompt or a
        // mode tutorial.
        if (inactive) {
            showLoginPrompt();
            return true;
        } else if (manualMode) {
            return showManualTutorial();
        } else {
            return showAutomaticTutorial();
        }
    }

    /**
     * Manual mode only resets the capture UI, and also hides the image during an extended check;
     * automatic mode shows the camera screen with a fresh detector config.
     */
    private void startPreview() {
        if (manualMode) {
            view.resetCaptureState();
            if (extendedCheck) {
                view.hideImage();
            }
        } else {
            view.showCameraScreen(createDetector());
        }
    }

    private void checkDeviceCanAutoImage(Device device) {
        // A device that cannot make automatic images is forced into manual mode after a dialog;
        // the disabled flag can still block that switch.
        if (!device.isCanMakeAutoImage()) {
            view.showPermissionDialog();
            switchToManual();
        }
    }

    private void trackScreenMode() {
        analyticsTracker.trackCameraModeSwitched(manualMode);
    }

    private void trackStop() {
        analyticsTracker.closeCamera();
    }

    private void trackSessionStart() {
        String modeName = getModeName();
        analyticsTracker.trackOpenCamera(modeName);
        analyticsTracker.setCameraOpened();
        startTime = System.currentTimeMillis();
    }

    private void trackScreenOpened() {
        // Records the analytics screen and also sends a backend screen-opened event with value -1
        // for the current mode.
        if (manualMode) {
            analyticsTracker.setScreen(ScreenCode.SKC07);
            trackEvent(ScreenCode.SKC07.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
        } else {
            analyticsTracker.setScreen(ScreenCode.SKC02);
            trackEvent(ScreenCode.SKC02.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
        }
    }

    /**
     * The screen is closing: the camera is released at once rather than when the screen pauses.
     */
    @Override
    public void onBackPressed() {
        releaseCamera();
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    @Override
    public void clearSessionRetries() {
        userProperties.deleteSessionRetries();
    }

    @Override
    public void onSettingsReady(Size sampleInfo) {
        this.sampleInfo = sampleInfo;
        view.onPreviewReady(cameraDevice, sampleInfo, captureOptions);
        view.setPreviewSize(sampleInfo);
    }

    @Override
    public void initSession() {
        AppVersionUseCase.Request request = new AppVersionUseCase.Request("6.36.0", Build.VERSION.RELEASE);
        versionChecker.execute(request, new UseCaseCallback() {
            private void readyNow() {
                onReadyToCapture();
            }

            @Override
            public void onSuccess(UseCase.ApiSuccess result) {
                onVersionResult((AppVersionUseCase.Result) result);
            }

            @Override
            public void onError(ApiError error) {
                fetchMstThen(this::retryReadyToCapture);
            }

            private void retryReadyToCapture() {
                onReadyToCapture();
            }

            public void onVersionResult(AppVersionUseCase.Result result) {
                if (!result.supported) {
                    view.openForceUpdate(result.message);
                } else if (!result.upToDate) {
                    view.showUnsupportedOs(result.message);
                } else {
                    fetchMstThen(this::readyNow);
                }
            }
        });
    }

    @Override
    public void trackEvent(String screenName, String eventName, int value) {
        TrackEventRequestModel request = new TrackEventRequestModel(screenName, eventName, value, null);
        eventRouter.sendEvent(request, new UseCaseCallback() {
            @Override
            public void onSuccess(UseCase.ApiSuccess result) {
                onTrackEventSuccess((TrackEventRepository.Success) result);
            }

            @Override
            public void onError(ApiError error) {
            }

            public void onTrackEventSuccess(TrackEventRepository.Success success) {
            }
        });
    }

    @Override
    public void resumeCapture() {
        if (readyToCapture) {
            // Resetting the time makes the first hint wait the full 6 seconds after the camera
            // opens.
            lastCaptureTime = System.currentTimeMillis();
            openCamera();
        }
    }

    @Override
    public void lockFocus() {
        // Does nothing until configureCamera has created the runner.
        if (autoFocusController != null) {
            autoFocusController.start(true);
        }
    }

    @Override
    public void trackCameraScreen() {
        if (userProperties.hasStandardCheck()) {
            trackEvent(ScreenCode.CAM02.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
        } else {
            trackEvent(ScreenCode.CAM03.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
        }
    }

    @Override
    public void switchToManual() {
        // Blocked while disabled. Otherwise it clears pendingFrames, puts the processor in manual
        // mode and cancels the timeout; the capture UI is reset only if no tutorial was shown.
        if (disabled) {
            return;
        }
        manualMode = true;
        pendingFrames = 0;
        if (frameProcessor != null) {
            frameProcessor.reset(true);
        }
        trackScreenMode();
        if (!shouldShowTutorial()) {
            view.resetCaptureState();
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void toggleMode() {
        if (manualMode) {
            switchToAutomatic();
        } else {
            switchToManual();
        }
        // Runs after the switch, so it reports the screen for the new mode.
        trackScreenOpened();
    }

    @Override
    public void onDetectionResult(QualityMetrics metrics, int[] results) {
        // Automatic mode only. Each flag drives its own view hint, then onFocusResult may pick a
        // quality hint, and the preview overlay gets the results together with pendingFrames.
        if (manualMode) {
            return;
        }
        boolean focused = metrics.focusedFlag;
        if (focused) {
            view.onFaceDetected();
        } else {
            view.onFocusLost();
        }
        if (metrics.centeredFlag) {
            view.setDetected();
        } else {
            view.setNotDetected();
        }
        if (!metrics.noisyFlag) {
            view.clearTip();
        } else {
            view.onNoisy();
        }
        onFocusResult(metrics);
        view.updatePreviewFrame(results, pendingFrames, focused);
    }

    public void setView(SharedViewModel view) {
        this.view = view;
    }

    @Override
    public void startPreviewCapture() {
        // Capture is disabled until processFrame, or the missing-processor branch, turns it back
        // on.
        view.disableCapture();
        if (frameProcessor == null) {
            view.enableCaptureButton();
            return;
        }
        frameProcessor.requestResult(this::processFrame);
    }

    @Override
    public void pause() {
        // Releases the camera and cancels the timeout but keeps the camera thread; resumeCapture
        // reopens the camera on that thread.
        releaseCamera();
        if (delayHandler != null) {
            delayHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void attachView(ProgressListener listener) {
        setView((SharedViewModel) listener);
    }

    @Override
    public void start() {
        // The smart-check flag is read before createDetector is called, because the flag affects
        // which config the view gets.
        eventBus.register(this);
        smartCheckEnabled = featureFlagProvider.isEnabled(FeatureFlagType.SMART_CHECK, false);
        checkAuth();
        loadDevice();
        view.onPhotoCaptured(createDetector(), settingsModel);
        view.showConsentText(!userProperties.hasStandardCheck());
        sessionStartTime = System.currentTimeMillis();
        trackScreenOpened();
    }

    @Override
    public void stop() {
        // Quitting the thread and clearing the handler makes the next openCamera create a new
        // thread; any device request still running is cancelled.
        if (!skipNextStop) {
            trackStop();
        }
        skipNextStop = false;
        eventBus.unregister(this);
        if (cameraThread != null) {
            cameraThread.quit();
            cameraThread = null;
            cameraHandler = null;
        }
        JsonFetcher use_case = deviceBlacklistChecker;
        if (use_case != null) {
            use_case.cancel();
        }
    }

    @Override
    public void switchToAutomatic() {
        // Restarts the duration clock and reattaches this presenter as the listener. The camera
        // screen and timeout start only if no tutorial was shown.
        manualMode = false;
        startTime = System.currentTimeMillis();
        if (frameProcessor != null) {
            frameProcessor.reset(false);
            frameProcessor.setListener(this);
        }
        trackScreenMode();
        if (!shouldShowTutorial()) {
            view.showCameraScreen(createDetector());
            scheduleTimeout();
        }
    }

    @Override
    public void setFlashMode(int mode) {
        view.setOrientation(mode);
    }

    @Override
    public void setRetryCount(int count) {
        pendingFrames = count;
    }

    @Override
    public void showTutorial() {
        if (manualMode) {
            view.openSplash();
        } else {
            view.openOnboarding(1);
        }
    }

    @Override
    public void applySettings(CameraSettings config) {
        autoCapture = config.flashEnabled;
        previewSize = config.previewSettings;
        hasOrientation = config.rotationDegrees != -1;
        if (config.rotationDegrees != -1) {
            rotation = config.rotationDegrees;
        }
        disabled = config.autoFocus;
        captureOptions = config.frameOptions;
        settingsModel = config.detectionSettings;
        manualMode = config.fullAuto;
        lowThreshold = config.minScore;
        highThreshold = config.maxScore;
        sensitivity = config.quality;
        extendedCheck = config.extendedCheck;
    }

    /**
     * Passes the camera open result back to the presenter: success configures the camera and
     * failure shows the cancel dialog.
     */
    class FocusCallback implements CameraController.OpenCallback {
        private final CameraPresenter presenter;

        FocusCallback(CameraPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onOpened() {
            presenter.configureCamera();
        }

        @Override
        public void onOpenFailed() {
            presenter.view.showCancelDialog();
        }
    }
}
