/*
 * Runs the camera screen as the view side of a presenter. onCreate injects the dependencies,
 * attaches this activity to the CameraContract presenter and queries the settings store. That
 * query starts a session whether it succeeds or fails. The presenter then drives the screen
 * through the SharedViewModel callbacks, many of which move onto the UI thread before they touch
 * the data-bound overlays. readIntentExtras turns the launch extras into CameraSettings, sets up
 * fullscreen and gestures, and hands the settings to the presenter before starting capture. The
 * lifecycle callbacks forward pause, resume, stop and back to the presenter, and onDestroy undoes
 * the bus registration made in onCreate.
 */
package com.draretro.ui.domains.camera;

import com.draretro.R;
import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.binding2.CameraOverlayBinding;
import analytics.AnalyticsEventType;
import analytics.ScreenCode;
import camera.CameraController;
import app.camera2.CameraSettings;
import camera.config.CameraConfig;
import overlay.ElementVisibilityListener;
import gesture.SwipeGestureListener;
import app.store.AppStore;
import stores.SettingsStore;
import detection.FrameOptions;
import display.DensityProvider;
import android.util.Size;
import schedulers.RxSchedulers;
import cameraui.SharedViewModel;
import cameraui.CameraContract;
import cameraui.CameraPreview;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.camera.onboarding.CameraOnBoardingActivity;
import com.draretro.ui.domains.camera.onboarding.CameraUsOnboardingFragment;
import com.draretro.ui.domains.camera.splash.CameraSplashActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.check.CheckTutorialFragment;
import com.draretro.ui.domains.compliance.forceUpdate.ForceUpdateAppActivity;

import java.util.HashMap;

import org.joda.time.DateTime;

public class CameraActivity extends BaseActivity implements SharedViewModel {

    /**
     * Used as the log tag for the swipe timing entries written by logTiming.
     */
    private static final String TAG = CameraActivity.class.getSimpleName();
    /**
     * The four injected fields are not private so CameraActivityMembersInjector can assign them
     * directly; onCreate runs the component's inject before any of them is read.
     */
    public AppStore analyticsStore;
    public SettingsStore settingsStore;
    TypefaceProvider textProvider;
    CameraContract presenter;
    /**
     * Created by setContentView in onCreate; every view callback reads it, so none of them may run
     * before onCreate.
     */
    private CameraOverlayBinding binding;
    /**
     * Stays null until the first updatePreviewLayout call; releasePreview dereferences it without
     * a check, so it assumes a preview has already been built.
     */
    private CameraPreview preview;

    /**
     * The dialog cannot be cancelled, and its only button finishes the activity. It is skipped
     * when the activity is already finishing, so no dialog is attached to a window that is going
     * away.
     */
    private void showErrorDialog(@StringRes int message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.AppCompatLightDialogStyle)
                    .setTitle(getResources().getString(R.string.camera_error_title))
                    .setCancelable(false)
                    .setMessage(getResources().getString(message))
                    .setNegativeButton(getResources().getString(R.string.camera_dialog_close), this::finishOnDialogOk)
                    .show();
        }

    }

    private void subscribeToEvents() {
        // Both outcomes end in presenter.initSession, so the session starts whatever the settings
        // call returns.
        settingsStore.execute(new UseCase.Destination(), new UseCaseCallback() {

            @Override
            public void onSuccess(UseCase.ApiSuccess _testData) {
                // The cast assumes the success payload is a SettingsStore.Result; any other
                // ApiSuccess type would throw ClassCastException here.
                handleResult((SettingsStore.Result) _testData);
            }

            @Override
            public void onError(ApiError error) {
                presenter.initSession();
            }

            // The result value is not read; it only triggers the session start.
            public void handleResult(SettingsStore.Result where) {
                presenter.initSession();
            }

        });
    }


    private void setupFullscreen() {
        // Mask and value are equal, so each raw window flag is switched on rather than cleared.
        getWindow().setFlags(1024, 1024);
        getWindow().addFlags(128);

        // Hides the navigation bar with sticky immersive mode, so an edge swipe shows the bar only
        // briefly instead of leaving immersive mode.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
    }

    private void finishOnDialogOk(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Reruns the whole readIntentExtras setup, which reapplies settings and restarts the
     * presenter, and then dismisses the dialog.
     */
    private void openSettingsOnDialog(DialogInterface dialogInterface, int i) {
        readIntentExtras();
        dialogInterface.dismiss();
    }

    @Override
    public void openSplash() {
        startActivity(CameraSplashActivity.createIntent(this));

    }

    @Override
    public void openTutorial() {
        // The tutorial and the US onboarding both open CheckSpotActivity with request code 111 and
        // name the fragment to show in an extra; onActivityResult finishes this screen if that
        // result is not RESULT_OK.
        Intent intent = new Intent(this, CheckSpotActivity.class);
        intent.putExtra("extra_fragment_name", CheckTutorialFragment.class.getSimpleName());
        startActivityForResult(intent, 111);
    }

    @Override
    public void openUsOnboarding() {
        Intent intent = new Intent(this, CheckSpotActivity.class);
        intent.putExtra("extra_fragment_name", CameraUsOnboardingFragment.class.getSimpleName());
        startActivityForResult(intent, 111);
    }

    /**
     * Close finishes the activity. Stay runs a no-op listener and leaves the camera as it is,
     * because AlertDialog buttons dismiss the dialog themselves.
     */
    @Override
    public void showCancelDialog() {
        if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.AppCompatLightDialogStyle)
                    .setTitle(getResources().getString(R.string.camera_dialog_title))
                    .setCancelable(false)
                    .setMessage(R.string.camera_error_message)
                    .setNegativeButton(R.string.camera_dialog_close, this::finishOnDialogClick)
                    .setPositiveButton(R.string.camera_dialog_stay, CameraActivity::noOpDialogClick)
                    .show();
        }

    }

    @Override
    public void showProgress3() {
        // rootLayout serves as the progress overlay; onResume, resetCaptureState and a tap on the
        // preview image hide it again.
        binding.rootLayout.setVisibility(View.VISIBLE);

    }

    public void hideProgress() {
        binding.rootLayout.setVisibility(View.GONE);

    }

    @Override
    public void openOnboarding(int cameraMode) {
        // Uses plain startActivity, so unlike the tutorial no result comes back to
        // onActivityResult.
        Intent intent = new Intent(this, CameraOnBoardingActivity.class);
        intent.putExtra("drareTroCameraMode", cameraMode);
        startActivity(intent);
    }

    @Override
    public void openForceUpdate(java.lang.String _minSupportedOsVersion) {
        Intent i = new Intent(this, ForceUpdateAppActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so the update screen is left
        // alone and Back cannot return to the camera.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("minSupportedOsVersion", _minSupportedOsVersion);
        startActivity(i);

    }

    @Override
    public void close() {
        finish();

    }

    @Override
    public void showScanHint() {
        // Like the other hint methods, this goes through showTipMessage, which drops the tip when
        // neither overlay is visible.
        showTipMessage(R.string.camera_tip_not_focused);

    }

    @Override
    public void showMoveCloserHint() {
        showTipMessage(R.string.camera_tip_not_centered);

    }

    @Override
    public void showHoldSteady() {
        showTipMessage(R.string.camera_tip_noisy);

    }

    @Override
    public void hideImage() {
        binding.galleryImage.setVisibility(View.GONE);

    }

    @Override
    public void enableCaptureButton() {
        // Only clickability changes here; the button's visibility is set separately in
        // showLayoutState.
        binding.captureButton.setClickable(true);
    }

    @Override
    public void disableCapture() {
        binding.captureButton.setClickable(false);
    }

    @Override
    public void onManualPhotoFailed() {
        // Logs under the tag "ManualPhoto" with the current time in milliseconds before telling
        // the user.
        logTiming("ManualPhoto", "Failed", System.currentTimeMillis());
        Toast.makeText(this, getResources().getString(R.string.camera_manual_photo_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCaptureEnabled() {
        // Tells the user to retry and makes the capture button clickable again in one step.
        Toast.makeText(this, getResources().getString(R.string.camera_picture_failed_try_again), Toast.LENGTH_SHORT).show();
        binding.captureButton.setClickable(true);
    }

    @Override
    public void setDetected() {
        // These presenter callbacks may arrive off the main thread, so each posts its view change
        // with runOnUiThread, which runs at once when already on the UI thread.
        runOnUiThread(CameraActivity.this::showDetected);
    }

    @Override
    public void setNotDetected() {
        runOnUiThread(CameraActivity.this::showNotDetected);
    }

    @Override
    public void showNoInternetError() {
        runOnUiThread(CameraActivity.this::showNoInternetDialog);
    }

    @Override
    public void onNoisy() {
        runOnUiThread(CameraActivity.this::setNoisy);
    }

    @Override
    public void onHideCameraTip() {
        runOnUiThread(CameraActivity.this::hideCameraTip);
    }

    @Override
    public void clearTip() {
        runOnUiThread(CameraActivity.this::clearCameraTip);
    }

    @Override
    public void readIntentExtras() {
        // Each extra is optional; a missing key leaves the matching CameraSettings field at its
        // default.
        CameraSettings config = new CameraSettings();

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            if (extra.containsKey("kFromToWhereObject")) {
                config.previewSettings = extra.getParcelable("kFromToWhereObject");
            }
            if (extra.containsKey("kFromCases")) {
                // The mere presence of kFromCases turns flash on; the value stored under the key
                // is never read.
                config.flashEnabled = true;
            }
            if (extra.containsKey("folder_id")) {
                config.rotationDegrees=extra.getInt("folder_id");
            }

            if(extra.containsKey("kOnlyAutomaticId")){
                config.autoFocus=extra.getBoolean("kOnlyAutomaticId");
            }

            if(extra.containsKey("kManual")){
                config.fullAuto=extra.getBoolean("kManual");
            }

            if(extra.containsKey("coordinate_x")){
                config.minScore=extra.getDouble("coordinate_x");
            }

            if(extra.containsKey("coordinate_y")){
                config.maxScore=extra.getDouble("coordinate_y");
            }

            if(extra.containsKey("coordinate_z")){
                config.quality=extra.getInt("coordinate_z");
            }

            // This check comes after kManual, so it wins. For example, kManual=false with
            // only_manual_photo=true ends with extendedCheck=true and fullAuto=true.
            if(extra.containsKey("only_manual_photo")){
                config.extendedCheck=extra.getBoolean("only_manual_photo");
                if(config.extendedCheck) {
                    config.fullAuto = true;
                }
            }
        }

        // Window and touch setup happen on every call, including a rerun from the unsupported-OS
        // dialog.
        setupFullscreen();
        setupGestures();

        // The display-derived frame options carry the width that updatePreviewLayout later uses to
        // size the preview.
        config.frameOptions=FrameOptions.fromDisplay(getWindowManager().getDefaultDisplay());
        config.detectionSettings=new DensityProvider();
        // Settings must reach the presenter before start and resumeCapture, which run in that
        // order.
        presenter.applySettings(config);
        presenter.start();
        presenter.resumeCapture();
    }

    private void showNoInternetDialog() {
        showErrorDialog(R.string.camera_device_not_supported_message);
    }

    private void finishOnDialogClick(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Nothing is needed here, because the dialog button closes the dialog on its own.
     */
    private static void noOpDialogClick(DialogInterface dialog, int which) {
        // no-op
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void logTiming(String data, String tag, long time) {
        // The first argument becomes the log tag. For example, logTiming(TAG, "SwipeLeft", 1700)
        // logs "1700 SwipeLeft" under the tag "CameraActivity".
        Log.i(data, "" + time + " " + tag);
    }

    @Override
    public void showUnsupportedOs(java.lang.String _minSupportedOsVersion) {
        // The "[VALUE]" placeholder in the message is replaced with "Android " plus the given
        // version, so "8.0" yields "Android 8.0". OK reruns readIntentExtras through
        // openSettingsOnDialog.
        new AlertDialog.Builder(this, R.style.AppCompatLightDialogStyle)
                .setTitle(getString(R.string.os_not_supported_popup_title))
                .setMessage(getString(R.string.os_not_supported_popup_message).replace("[VALUE]", String.format("Android %s", _minSupportedOsVersion)))
                .setPositiveButton(getString(R.string.s_ok),
                        this::openSettingsOnDialog)
                .setCancelable(false)
                .show();

    }

    @Override
    public void showCameraScreen(CameraConfig state) {
        // Records a CAM01 screen-opened event with the value -1, then shows the manual overlay and
        // hides the automatic one. The capture button becomes invisible and the gallery control
        // visible with the manual-mode icon.
        presenter.trackEvent(ScreenCode.CAM01.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
        updateViews(R.drawable.ic_camera_mode_manual, View.INVISIBLE, View.VISIBLE, binding.automaticOverlay, binding.manualOverlay);
    }

    @Override
    public void showPermissionDialog() {
        // Unlike the error dialogs, this one can be cancelled, and OK only dismisses it.
        new AlertDialog.Builder(this, R.style.AppCompatLightDialogStyle)
                .setTitle(getResources().getString(R.string.camera_dialog_title))
                .setCancelable(true)
                .setMessage(getResources().getString(R.string.camera_automatic_not_available_message))
                .setPositiveButton(R.string.s_ok, CameraActivity::dismissDialog)
                .show();

    }

    @Override
    public void showConsentText(boolean requiresMedicalTerm) {
        // Parts of the text tagged "url" get a bold, link-coloured style with a ClickableSpan that
        // switches the presenter to manual mode. The rest of the text uses anotherSpecStyle.
        HashMap<String, SpanStyle> tags = new HashMap<>();
        tags.put("url", new SpanStyle(
                textProvider.getBold(), 15, ContextCompat.getColor(this, R.color.camera_consent_link_text),
                0, false, new ClickableSpan() {

            @Override
            public void onClick(View view) {
                presenter.switchToManual();
            }
        }));
        SpanStyle anotherSpecStyle = new SpanStyle(
                textProvider.getBold(), 15,
                ContextCompat.getColor(this, R.color.camera_consent_link_text), 0,false,true);

        // requiresMedicalTerm only chooses which string resource is styled.
        String text = getString(requiresMedicalTerm?R.string.camera_switch_to_manual_text_medical:R.string.camera_switch_to_manual_text);
        StyledText htmlText = new StyledText(text);
        CharSequence spannable = htmlText.buildSpannable(tags,
                anotherSpecStyle);

        binding.hintText.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setPreviewSize(Size size) {
        binding.automaticOverlay.setCameraPreviewSize(size);
    }

    @Override
    public void onPreviewReady(CameraController surface, Size size, FrameOptions frame) {
        // The layout change is posted to the UI thread because it resizes views and may add the
        // preview view.
        runOnUiThread(() -> updatePreviewLayout(size, frame, surface));
    }

    @Override
    public void onFaceDetected() {
        runOnUiThread(CameraActivity.this::setFocused);
    }

    @Override
    public void onPhotoCaptured(CameraConfig state, DensityProvider detectionSettings) {
        // Adds the captured-state overlay to the automatic view and an indicator to the manual
        // view.
        binding.automaticOverlay.addPreviewOverlay(state, detectionSettings);
        binding.manualOverlay.addIndicatorView();
    }

    @Override
    public void resetCaptureState() {
        // Clears the session retries, then shows the automatic overlay with the capture button and
        // gallery visible and the automatic-mode icon, and finally hides progress.
        presenter.clearSessionRetries();
        updateViews(R.drawable.ic_camera_mode_automatic, View.VISIBLE, View.VISIBLE, binding.manualOverlay, binding.automaticOverlay);
        hideProgress();
    }

    @Override
    public void releasePreview() {
        // Unhooks the preview from its surface holder so it gets no more surface events; it
        // requires preview to be non-null.
        preview.getHolder().removeCallback(preview);

    }

    @Override
    public void onFocusLost() {
        runOnUiThread(CameraActivity.this::setNotFocused);
    }

    @Override
    public void updatePreviewFrame(int[] data, int rotation, boolean isFrontCamera) {
        // Face rectangles are drawn on the automatic overlay, so they are posted to the UI thread.
        runOnUiThread(() -> applyPreviewRotation(data, rotation,isFrontCamera));

    }


    private void hideCameraTip() {
        binding.automaticOverlay.setCameraTipVisibility(View.INVISIBLE);
    }

    /**
     * Sizes the preview container to the preview's aspect ratio and attaches or updates the preview surface.
     */
    private void updatePreviewLayout(Size previewSize, FrameOptions frameConfig, CameraController surface) {
        // Multiplying by 1f forces float division; integer division of 1080 by 1920 would give 0.
        // For a 1920x1080 preview, ratio is 0.5625.
        float ratio = previewSize.getHeight() / (previewSize.getWidth() * 1f);

        int width = frameConfig.width;
        // The container keeps the display frame width and derives its height from the ratio. A
        // width of 1080 gives (int)(1080 × 0.5625) = 607 pixels.
        int height = (int) (width * ratio);

        // The MATCH_PARENT and WRAP_CONTENT passed here are overwritten at once by the pixel width
        // and height below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = height;
        params.width = width;
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.topLayout.setLayoutParams(params);

        // The preview view is built once and inserted at index 0 so it sits beneath the other
        // children of topLayout. Later calls only swap in the new camera controller.
        if (preview == null) {
            preview = new CameraPreview(CameraActivity.this, surface);
            binding.topLayout.addView(preview, 0);
        } else {
            preview.setCameraController(surface);
        }
    }

    private void applyPreviewRotation(int[] data, int imageRotation, boolean isFrontCamera) {
        binding.automaticOverlay.updateFaceRects(data, imageRotation,isFrontCamera);
    }

    @Override
    public void onBackPressed() {
        // The presenter is told about Back only after the default handling has run.
        super.onBackPressed();
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera);
        // This bus registration must be balanced by the unregister in onDestroy.
        RxSchedulers.INSTANCE.getBus().register(this);

        // Injection has to happen before setupClickListeners and attachView, because presenter is
        // null until then.
        CameraComponent.builder().applicationComponent(DrareTroApp.getInstance().getAppComponent()).build().inject(this);
        setupClickListeners();

        // The timestamp is written only when none is stored (a read of 0), so it records the first
        // access and is never refreshed here.
        if (DrareTroApp.getInstance().getPreferences().getLong("lastApplicationAccess", 0) == 0) {
            DrareTroApp.getInstance().getPreferences().edit().putLong("lastApplicationAccess", new DateTime().getMillis()).apply();

        }

        // The view is attached before subscribeToEvents, whose callbacks call
        // presenter.initSession.
        presenter.attachView(this);
        subscribeToEvents();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home/up item closes the screen; all other items go to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Capture is paused each time the activity leaves the foreground.
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground clears any leftover progress overlay before capture
        // resumes.
        hideProgress();
        presenter.resumeCapture();
    }

    /**
     * Tapping the preview image only hides the progress overlay.
     */
    private void onCloseOverlayClick(View _v) {
        hideProgress();
    }

    /**
     * Wired to manualLayout, so a tap there opens the presenter's tutorial flow.
     */
    private void onSwitchCameraClick(View view) {
        presenter.showTutorial();
    }

    /**
     * Wired to the gallery image; it toggles the capture mode.
     */
    private void onRetakeClick(View view) {
        presenter.toggleMode();
    }

    /**
     * Wired to the capture button; it starts preview capture in the presenter.
     */
    private void onSkipClick(View view) {
        presenter.startPreviewCapture();
    }

    private void onScreenTap(View view) {
        presenter.lockFocus();
    }

    /**
     * Forwards its arguments unchanged to showLayoutState.
     */
    private void updateViews(@DrawableRes Integer galleryIcon, int captureButtonVisibility, int galleryVisibility,
                                   ElementVisibilityListener viewToShow,
                                   ElementVisibilityListener... viewToHide) {
        showLayoutState(galleryIcon, captureButtonVisibility, galleryVisibility, viewToShow, viewToHide);
    }

    // shows one overlay, hides the others and updates the gallery and capture controls
    private void showLayoutState(@DrawableRes Integer galleryIcon, int captureButtonVisibility, int galleryVisibility,
                                       ElementVisibilityListener viewToShow,
                                       ElementVisibilityListener... viewToHide) {
        // The overlay to show is made visible first, and then each listed overlay is set to GONE.
        viewToShow.setElementVisibility(View.VISIBLE);
        for (ElementVisibilityListener e : viewToHide) {
            e.setElementVisibility(View.GONE);
        }

        // The icon is loaded only when the gallery control is visible and an icon id was given;
        // otherwise the current drawable is kept.
        if (galleryVisibility == View.VISIBLE && galleryIcon != null) {
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), galleryIcon, null);
            binding.galleryImage.setImageDrawable(drawable);
        }
        binding.galleryImage.setVisibility(galleryVisibility);
        binding.captureButton.setVisibility(captureButtonVisibility);
        // manualLayout always follows the gallery's visibility, so both appear and disappear
        // together.
        binding.manualLayout.setVisibility(galleryVisibility);
    }

    private void setupGestures() {
        // A tap locks focus through both the click listener and the gesture listener's onTap.
        binding.topLayout.setOnClickListener(this::onScreenTap);
        // Tap and left or right swipes return true to consume the touch. Left swipes switch to
        // manual mode and right swipes to automatic mode.
        binding.topLayout.setOnTouchListener(new SwipeGestureListener(this) {
            @Override
            public boolean onTap() {
                presenter.lockFocus();
                return true;
            }

            @Override
            public boolean onSwipeLeft() {
                logTiming(TAG, "SwipeLeft", System.currentTimeMillis());
                presenter.switchToManual();
                return true;
            }

            @Override
            public boolean onSwipeRight() {
                logTiming(TAG, "SwipeRight", System.currentTimeMillis());
                presenter.switchToAutomatic();
                return true;
            }

            // Vertical swipes are only logged and return false, so the touch is not consumed.
            @Override
            public boolean onSwipeTop() {
                logTiming(TAG, "SwipeTop", System.currentTimeMillis());
                return false;
            }

            @Override
            public boolean onSwipeBottom() {
                logTiming(TAG, "SwipeBottom", System.currentTimeMillis());
                return false;
            }
        });
    }

    private void showCameraTip(@StringRes final int stringId) {
        binding.automaticOverlay.setCameraTipMessage(stringId);
    }

    private void clearCameraTip() {
        binding.automaticOverlay.setClear();
    }

    private void showTipMessage(@StringRes final int stringId) {
        // The visibility check runs on the calling thread, and only the tip update is posted to
        // the UI thread.
        if (binding.manualOverlay.getVisibility() == View.VISIBLE || binding.automaticOverlay.getVisibility() == View.VISIBLE) {
            runOnUiThread(() -> showCameraTip(stringId));
        }
    }

    /**
     * Each control is mapped to one presenter action or to hiding progress; the handlers above
     * list which.
     */
    public void setupClickListeners() {
        binding.manualLayout.setOnClickListener(this::onSwitchCameraClick);
        binding.galleryImage.setOnClickListener(this::onRetakeClick);
        binding.captureButton.setOnClickListener(this::onSkipClick);
        binding.previewImage.setOnClickListener(this::onCloseOverlayClick);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is stopped after the activity's own onStop runs.
        presenter.stop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy balances onCreate's registration, so the bus no
        // longer holds this activity.
        RxSchedulers.INSTANCE.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The focus, noise and detection setters only run from the runOnUiThread posts in the
     * presenter callbacks.
     */
    private void setFocused() {
        binding.automaticOverlay.setFocused();
    }

    private void setNotFocused() {
        binding.automaticOverlay.setNotFocused();
    }


    private void setNoisy() {
        binding.automaticOverlay.setNoisy();
    }

    private void showNotDetected() {
        binding.automaticOverlay.setNotDetected();
    }

    private void showDetected() {
        binding.automaticOverlay.setDetected();
    }

    @Override
    public void setOrientation(int orientation) {
        // Orientation is passed straight to the automatic overlay.
        binding.automaticOverlay.setOrientation(orientation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 111 other than RESULT_OK closes the camera. Otherwise, for
        // example an OK result from another request, a true "backFromOnboarding" extra marks the
        // presenter busy.
        if (requestCode == 111 && resultCode != RESULT_OK) {
            finish();
        } else if (data != null && data.getBooleanExtra("backFromOnboarding", false)) {
            presenter.setBusy(true);
        }
    }
}
