/*
 * Shows the review screen for a captured photo and, once the user accepts it, uploads the image
 * archive with device and capture metadata, then polls the server until the analysis finishes. On
 * each resume it reads the stored authentication record and refreshes the user profile, which sets
 * the start button's label. Accepting calls uploadAnalysis. A successful create call opens a
 * two-minute polling window and issues the first fetch, and each unprocessed result reschedules
 * AnalysisPollTask on the handler every three seconds while that window is open and authentication
 * is valid. A processed result either shows an error popup offering finish or retake, or records
 * the analysis, posts a completion event and opens CheckSpotActivity.
 */
package com.draretro.ui.domains.assessment.flow.review.automatic;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import app.auth2.LogoutUseCase;

import app.camera.CaptureResult;
import app.camera.ImageSample;

import app.dialogs.ConfirmDialog;
import app.dialogs.PopupCallback;

import app.format.DateFormats;

import app.imagestore.AppUtils;

import app.shared.ServiceHolder;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventType;
import analytics.ScreenCode;

import richtext.SpanStyle;
import richtext.StyledText;

import errordialog.ErrorMessageDisplayer;

import app.eventbus.AppEventBus;
import eventbus.UiEventBus;

import app.events.AssessmentCompletedEvent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braze.Braze;
import com.draretro.R;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Folder;
import com.draretro.data.model.User;
import com.draretro.data.network.AbstractNetworkApiProviderObserver;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.data.network.RetrofitNetworkServiceImpl;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.flow.review.ReviewPictureFragment;
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.generic.splash.SplashActivity;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields used here but not declared here, such as imagePath, folderId, caseId, the coordinates,
 * realm, permissions and networkApiProvider, are inherited through ReviewPictureFragment.
 */
public class ReviewAutomaticPictureFragment extends ReviewPictureFragment {

    @BindView(R.id.startAssessmentButton)
    Button startAssessmentButton;
    @BindView(R.id.reviewPictureTv1)
    OpenSansTextView reviewPictureTv1;
    @BindView(R.id.reviewPictureTv2)
    OpenSansTextView reviewPictureTv2;

    /**
     * Set true by startPollingTimer and cleared when its 120 s countdown finishes;
     * handleAnalysisStatus reads it to decide whether another fetch is scheduled.
     */
    private boolean isPolling;
    /**
     * Kept so that a new upload can cancel the previous window's countdown before starting its
     * own.
     */
    private CountDownTimer pollingTimer;
    /**
     * Both are cancelled in onStop; fetchCall is overwritten by every poll, so it always holds the
     * newest fetch.
     */
    private NetworkApiProviderCall analysisCall, fetchCall;
    /**
     * Loaded from Realm in onResume; its token and profile id authorize the upload and every
     * fetch, and its validity gates both uploading and polling.
     */
    private AuthenticationResponse authResponse;
    /**
     * Started in onResume and cancelled in onPause, so at most one profile refresh is pending per
     * resumed period.
     */
    private Call profileCall;
    /**
     * Non-null only after an analysis completes; a later tap on the start button then reopens
     * CheckSpotActivity instead of uploading again.
     */
    private Analysis analysis;
    /**
     * Poll tasks posted here run on the thread that created the fragment and are removed in
     * onStop.
     */
    private final Handler handler = new Handler();
    /**
     * One reusable instance, so removeCallbacks(pollTask) in onStop removes exactly the task that
     * postDelayed queued.
     */
    private final AnalysisPollTask pollTask = new AnalysisPollTask();

    @Inject
    Braze braze;

    @Inject
    Context context;

    @Inject
    LogoutUseCase authManager;

    @Inject
    UserPropertiesTracker userPropertiesTracker;

    /**
     * Shared by the first fetch and every poll fetch, so every response passes through
     * handleAnalysisStatus and every failure goes to handleFetchFailure with a fixed string
     * resource.
     */
    private final NetworkApiProviderObserver analysisObserver = new NetworkApiProviderObserver<Analysis>() {
        @Override
        public void onSuccess(Analysis analysis) {
            handleAnalysisStatus(analysis);
        }

        @Override
        public void onFailure(Throwable t, int code) {
            handleFetchFailure(getString(2131886858), code);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any @Inject field is used, for example context in the error dialogs or
        // braze in the upload.
        DrareTroApp.getInstance().getAppComponent().injectReviewAutomatic(this);
        // The UI bus stays registered for the fragment's whole lifetime, balanced by onDestroy;
        // the app bus is handled separately in onStart and onStop.
        UiEventBus.INSTANCE.getBus().register(this);
        // Requires fragment arguments; folderId becomes -1 when folder_id is missing.
        imagePath = getArguments().getString("kPicturePath");
        fromCases = getArguments().getBoolean("kFromCases");
        fromWhere = getArguments().getParcelable("kFromToWhereObject");
        folderId = getArguments().getInt("folder_id", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(2131558697, container, false);
        ButterKnife.bind(this, view);

        trackReviewPresented();

        int textSize = (int) reviewPictureTv1.getTextSize();
        // getTextSize is in pixels, and dividing by scaledDensity converts to sp: 42 px at 3.0
        // gives 14, and because of the int cast 43 px also gives 14.
        int textSizeSp = (int)(textSize / getResources().getDisplayMetrics().scaledDensity);
        // One map serves both labels; text tagged bold gets the bold font at the shared size and
        // reviewPictureTv1's color.
        HashMap<String, SpanStyle> spansMap = new HashMap<>();
        spansMap.put("bold", new SpanStyle(
                fontProvider.getBold(),
                textSizeSp,
                reviewPictureTv1.getCurrentTextColor(),
                0,
                false));

        reviewPictureTv1.setText(new StyledText(reviewPictureTv1.getText().toString())
                .buildSpannable(spansMap, new SpanStyle(
                        fontProvider.getRegular(),
                        textSizeSp,
                        reviewPictureTv1.getCurrentTextColor(),
                        0,
                        false)));

        // The second label reuses the first label's size and bold style; only its default style
        // takes its own color.
        reviewPictureTv2.setText(new StyledText(reviewPictureTv2.getText().toString())
                .buildSpannable(spansMap, new SpanStyle(
                        fontProvider.getRegular(),
                        textSizeSp,
                        reviewPictureTv2.getCurrentTextColor(),
                        0,
                        false)));

        return view;
    }

    @Override
    public void onDestroy() {
        UiEventBus.INSTANCE.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the profile callback from updating the button after the fragment pauses; onResume
        // starts a fresh request.
        if (profileCall != null && !profileCall.isCanceled()) profileCall.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the screen-opened event is recorded each time the screen
        // returns to the foreground.
        permissions.setScreen(ScreenCode.SKC03);
        submitPhoto(ScreenCode.SKC03.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
        // getProfile() is dereferenced on the next line, so a stored authentication record must
        // already exist at this point.
        authResponse = realm.where(AuthenticationResponse.class).findFirst();
        profileCall = RetrofitNetworkServiceImpl.getInstance().fetchProfile(authResponse.getProfile().getProfileId(), authResponse.getToken());
        // A successful response stores the user and relabels the button, an HTTP error shows a
        // dialog, and a network failure is only printed.
        profileCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    updateUser((User) response.body());
                } else {
                    showHttpError(response);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The app bus is registered only while started, which is when the Folder subscriber below
        // can close the host.
        AppEventBus.INSTANCE.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppEventBus.INSTANCE.getBus().unregister(this);
        // Together with removing the queued task, cancelling both calls ends the polling chain so
        // that no further fetch starts after onStop.
        if (analysisCall != null) {
            analysisCall.cancel();
        }
        if (fetchCall != null) {
            fetchCall.cancel();
        }
        handler.removeCallbacks(pollTask);
    }

    @com.squareup.otto.Subscribe
    public void onUpdateLocalStudies(Folder folder) {
        finishHost();
    }

    /**
     * Stores the finished analysis, broadcasts completion, makes its id the caseId that
     * openCheckSpot passes on, and bumps the persisted analyzed-image count, which starts at 0
     * when unset so the first completion stores 1.
     */
    private void onAnalysisCompleted(Analysis analysis) {
        dismissProgress();

        this.analysis = analysis;
        AppEventBus.INSTANCE.getBus().post(new AssessmentCompletedEvent());

        caseId = analysis.getAnalysisId();
        int count = DrareTroApp.getInstance().getPreferences().getInt("numberOfAnalyzedImages", 0);
        DrareTroApp.getInstance().getPreferences().edit().putInt("numberOfAnalyzedImages", ++count).apply();

        openCheckSpot();
    }

    /**
     * Ignored while the fragment isn't visible. A 401 logs the user out, a 500 replaces the
     * message with a fixed string resource, and any other code shows the given message in the same
     * kind of confirm dialog.
     */
    private void handleFetchFailure(String errorMessage, int statusCode) {
        Log.d(TAG2, "fetchAnalysisFailed");
        if (!isVisible()) {
            return;
        }

        dismissProgress();
        if (statusCode == 401) {
            AppUtils.logoutUnauthorized(context);
        } else if (statusCode == 500) {
            errorMessage = getString(2131887038);
            ConfirmDialog dialog = ConfirmDialog.newInstanceWithText(context.getString(2131887046),
                    errorMessage,
                    context.getString(2131887058),
                    new ConfirmDialog.ConfirmListener() {
                        @Override public void onConfirm(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            dialog.show(getChildFragmentManager(), ConfirmDialog.TAG);
        } else {
            // Any message containing the substring null, anywhere in it, is swapped for a fixed
            // string resource.
            if (errorMessage.contains("null")) {
                errorMessage = getString(2131887593);
            }
            ConfirmDialog dialog = ConfirmDialog.newInstanceWithText(context.getString(2131887046),
                    errorMessage,
                    context.getString(2131887058),
                    new ConfirmDialog.ConfirmListener() {
                        @Override public void onConfirm(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            dialog.show(getChildFragmentManager(), ConfirmDialog.TAG);
        }
    }

    /**
     * Only RAP_ERROR_IMAGE_CHECK_FAILED selects the first warning string; every other code,
     * including the empty code used when the analysis has none, selects the second. OK closes the
     * host, while closing the popup reopens the camera for a retake.
     */
    private void showErrorPopup(String errorCode) {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || !isVisible()) {
            return;
        }

        dismissProgress();
        int warningResId;
        if ("RAP_ERROR_IMAGE_CHECK_FAILED".equals(errorCode)) {
            warningResId = 2131886306;
        } else {
            warningResId = 2131886311;
        }
        GeneralPopup generalPopup = GeneralPopup.createWithContent(2131558589, new PopupCallback() {
            @Override
            public void onOk() {
                finishHost();
            }

            @Override
            public void onClose() {
                launchCamera(false);
            }
        }, 2131362461, getString(warningResId));
        activity.showPopup(generalPopup);
    }

    /**
     * Three outcomes: an unprocessed analysis is either polled again or abandoned, a processed one
     * with status fail shows the error popup, and any other processed status counts as completed.
     */
    private void handleAnalysisStatus(Analysis analysis) {
        if (!analysis.isProcessed()) {
            boolean toExecute;
            synchronized (this) {
                // For example, a fetch that returns unprocessed 121 s after the upload finds
                // isPolling false, so the spinner is dismissed and polling stops without any
                // message.
                toExecute = isPolling && authResponse != null && authResponse.isValid();
            }
            if (toExecute) {
                // The latest analysis is handed to the shared task and fetched again 3 s later, so
                // roughly 40 fetches at most fit into the 120 s window.
                pollTask.setAnalysis(analysis);
                handler.postDelayed(pollTask, 3000L);
            }
            else {
                dismissProgress();
            }
            return;
        }

        // error
        if ("fail".equals(analysis.getStatus())) {
            // Stays empty when the analysis carries no message or no error code, which selects the
            // generic warning.
            String errorCode = "";
            if (hasErrorMessage(analysis)) {
                errorCode = analysis.getMessage().getErrorCode();
            }
            showErrorPopup(errorCode);
            return;
        }

        onAnalysisCompleted(analysis);
    }

    private void showHttpError(Response response) {
        dismissProgress();
        ErrorMessageDisplayer errorDisplayer = new ErrorMessageDisplayer(context, getChildFragmentManager());
        errorDisplayer.showError(response.message(), response.code());
    }

    /**
     * Saves the fetched user inside a Realm transaction, then picks the button label: a default
     * string, or for an expired subscription one of two others depending on whether balance is
     * above 0, so a balance of 0 selects the last.
     */
    private void updateUser(User user) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();

        int stringId = 2131887800;
        if (user.isSubscriptionExpired()) {
            stringId = (user.getBalance() > 0) ? 2131887801 : 2131888033;
        }
        startAssessmentButton.setText(getResources().getString(stringId));

        // The wallet button is refreshed only when the user should see a balance and the fragment
        // is still attached.
        if (user.shouldShowBalance() && getActivity() != null) {
            ((BaseActivity)getActivity()).updateWalletButton(user);
        }
    }

    private boolean hasErrorMessage(Analysis analysis) {
        return analysis.getMessage() != null && analysis.getMessage().getErrorCode() != null;
    }

    /**
     * Without a valid authentication record it skips the upload and calls authenticate, which logs
     * out and goes to the splash screen.
     */
    private void uploadAnalysis() {
        boolean isAuthenticated = authResponse != null && authResponse.isValid();
        if (isAuthenticated) {
            // getInputFile throws IllegalArgumentException when no file path is found, and this
            // happens before the progress dialog is shown.
            File inputFile = getInputFile();
            showProgressWithText(getString(2131887799));

            String title = DateFormats.dateTimeFormat.format(new Date());
            // Any camera API value other than API1 is reported as API2.
            String apiVersion = ServiceHolder.instance.apiVersion == CaptureResult.ApiVersion.API1 ? "API1" : "API2";
            // The file is always sent in the image part under the fixed name Archive.zip, whatever
            // its real name is.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), inputFile);
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("image", "Archive.zip", requestBody)
                    .addFormDataPart("locale", DrareTroApp.currentLocale.getCountry())
                    .addFormDataPart("auth_token", authResponse.getToken())
                    .addFormDataPart("analysis[device_camera_api_version]", apiVersion)
                    .addFormDataPart("analysis[device_identifier]", Build.MANUFACTURER + " " + Build.MODEL)
                    .addFormDataPart("analysis[device_app_version]", "6.36.0")
                    .addFormDataPart("analysis[device_manufacturer]", Build.MANUFACTURER)
                    .addFormDataPart("analysis[device_model]", Build.MODEL)
                    .addFormDataPart("analysis[device_type]", "android")
                    .addFormDataPart("analysis[device_id]", braze.getDeviceId())
                    .addFormDataPart("analysis[camera_module_version]", "1.3.0")
                    .addFormDataPart("analysis[title]", title);

            // Adds five parts per non-null sample, always in the same order, so the repeated []
            // keys line up sample by sample; a null sample adds nothing.
            for (final ImageSample sample : ServiceHolder.instance.images) {
                if (sample != null) {
                    multipartBodyBuilder.addFormDataPart("analysis[image_capture_parameters][][focus_coefficient]", Float.toString(sample.focusCoefficient))
                            .addFormDataPart("analysis[image_capture_parameters][][total_black_points_inside]", Double.toString(sample.blackPointsInsidePercentage))
                            .addFormDataPart("analysis[image_capture_parameters][][noise_percentage]", Double.toString(sample.noisePercentage))
                            .addFormDataPart("analysis[image_capture_parameters][][image_capture_time_ms]", Long.toString(sample.captureTimeMs))
                            .addFormDataPart("analysis[image_capture_parameters][][camera_configuration]", sample.cameraConfiguration.getName());
                }
            }

            // On success the polling window opens and the first fetch is issued at once with the
            // new id; every later fetch comes from AnalysisPollTask.
            analysisCall = networkApiProvider.createAnalysis(multipartBodyBuilder.build(), new AbstractNetworkApiProviderObserver<Analysis>(context) {
                @Override
                public void onSuccess(Analysis analysis) {
                    startPollingTimer();
                    fetchCall = networkApiProvider.fetchAnalysis(analysis.getAnalysisId(), authResponse.getToken(), authResponse.getProfileId(), analysisObserver);
                }
                @Override
                public void onFailure(Throwable t, int code) {
                    handleFetchFailure(getString(2131886858), code);
                }
            });
        } else {
            authenticate();
        }
    }

    /**
     * Re-fetches the analysis most recently set by handleAnalysisStatus and does nothing if none
     * has been set; each run replaces fetchCall, so onStop cancels the newest request.
     */
    private class AnalysisPollTask implements Runnable {
        private Analysis analysis;

        void setAnalysis(Analysis analysis) {
            this.analysis = analysis;
        }

        @Override
        public void run() {
            if (analysis == null) return;
            fetchCall = networkApiProvider.fetchAnalysis(analysis.getAnalysisId(), authResponse.getToken(), authResponse.getProfileId(), analysisObserver);
        }
    }

    /**
     * A single 120 s countdown whose interval equals its length; onTick is empty and onFinish only
     * clears isPolling, and any earlier countdown is cancelled first so only the latest upload's
     * window counts.
     */
    private void startPollingTimer() {
        isPolling = true;
        CountDownTimer timer = new CountDownTimer(120000L, 120000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                synchronized (this) {
                    isPolling = false;
                }
            }
        };
        if (pollingTimer != null) pollingTimer.cancel();
        pollingTimer = timer;
        timer.start();
    }

    private void trackReviewPresented() {
        permissions.trackEvent(AnalyticsEvent.applicationDidPresentSmartCheckReview);
    }

    private void trackSubmitAction() {
        permissions.acceptSmartCheckReview();
    }

    /**
     * Increments the session retry counter before reopening the camera for another shot.
     */
    @OnClick(R.id.pictureNotOkTv)
    protected void pictureIsNotOkAction() {
        int currentRetries = userPropertiesTracker.getSessionRetries();
        userPropertiesTracker.setSessionRetries(++currentRetries);
        launchCamera(false);
    }

    /**
     * Offline taps only show a toast. If an analysis already completed while the fragment was
     * alive, it reopens CheckSpotActivity instead of uploading a second time.
     */
    @OnClick(R.id.startAssessmentButton)
    protected void pictureIsOkAction() {
        if (!DrareTroApp.getInstance().isNetworkConnected()) {
            Toast.makeText(context, 2131887400, Toast.LENGTH_SHORT).show();
            return;
        }

        dismissProgress();
        trackSubmitAction();

        if (analysis != null) {
            openCheckSpot();
            return;
        }

        uploadAnalysis();
    }

    /**
     * Starts SplashActivity with NEW_TASK and CLEAR_TOP and then closes the host screen.
     */
    private void redirectToSplash() {
        Toast.makeText(context, 2131888211, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishHost();
    }

    /**
     * Runs the logout use case and redirects to the splash screen whether it succeeds or fails.
     */
    private void authenticate() {
        Log.d(TAG2, "authError");
        authManager.execute(new UseCase.Destination(), new UseCaseCallback<UseCase.EmptyResult>() {
            @Override
            public void onSuccess(UseCase.EmptyResult result) {
                redirectToSplash();
            }

            @Override
            public void onError(ApiError error) {
                redirectToSplash();
            }
        });
    }

    /**
     * Reads the host activity's intent extras, not the fragment arguments; kZipPath takes
     * precedence over kPicturePath, and a missing activity, missing extras or neither key all
     * throw.
     */
    private File getInputFile() {
        if (getActivity() == null) throw new IllegalArgumentException("errorFileDoesNotExist");
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) throw new IllegalArgumentException("errorFileDoesNotExist");

        if (bundle.containsKey("kZipPath")) {
            return new File(bundle.getString("kZipPath"));
        } else if (bundle.containsKey("kPicturePath")) {
            return new File(bundle.getString("kPicturePath"));
        }

        throw new IllegalArgumentException("errorFileDoesNotExist");
    }

    /**
     * Does nothing when the fragment is detached. The coordinates are added only when all three
     * are set, so a partial set sends none of them.
     */
    private void openCheckSpot() {
        Activity activity = getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, CheckSpotActivity.class);
        intent.putExtra("extra_fragment_name", AssessmentQuestionFragment.class.getSimpleName());
        intent.putExtra("folder_id", folderId);
        intent.putExtra("AnalysisId", caseId);

        if (coordinateX != null && coordinateY != null && coordinateZ != null) {
            intent.putExtra("coordinate_x", coordinateX);
            intent.putExtra("coordinate_y", coordinateY);
            intent.putExtra("coordinate_z", coordinateZ);
        }
        activity.startActivity(intent);
    }

}
