/*
 * Shows one assessment's photo and details and acts as the view for an injected presenter.
 * onCreate injects dependencies, attaches itself to the presenter and passes it the launch
 * intent's extras; the presenter then calls back into the view methods to fill in the photo,
 * titles, risk indicator, notes and assessment history. Swipes, menu items and clicks are
 * forwarded to the presenter, and several clicks first log a button event through the view model.
 * Screens started for a result report back through onActivityResult, which matches each request
 * code to a presenter call or a UI update. The menuAlternate flag and the user's
 * hide-algorithm-result feature together decide which options menu is inflated.
 */
package com.draretro.ui.domains.folders.pictureDetails;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.Feedback;
import com.draretro.data.model.FollowupType;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.ErrorDialogFragment;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.permissions.PermissionDialogFragment;
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.feedback.FeedbackDetailActivity;
import com.draretro.ui.domains.folders.pictureDetails.notes.NotesActivity;
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import app.presenter.AdviceTitleResolver;

import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import annotations.ReportError;

import assessment.AssessmentViewModel;

import app.format.DateFormats;

import app.dialogs.PopupCallback;
import app.dialogs.ChoiceDialog;

import errors.AppException;
import errordialog.ActivityErrorDisplayer;

import gesture.SwipeGestureListener;

import device.ImageSupportListener;

import errordialog.ActivityErrorDisplayer;

import app.colors.Location2;
import com.draretro.ui.domains.folders.move.ChooseFolderActivity;

import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsPresenter;
import details.PictureDetailsView;
import details.PictureDetailsPresenterInterface;
import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsViewModel;

import review.ReviewDestination;

import richtext.TypefaceProvider;

import app.imagestore.AppUtils;
import com.draretro.data.local.database.PersistenceProviderInterface;

public class PictureDetailsActivity extends BaseActivity implements PictureDetailsView {

    private static final String TAG = PictureDetailsActivity.class.getSimpleName();
    @Inject
    PictureDetailsPresenterInterface presenter;
    @Inject
    public AnalyticsTracker pageTracker;
    /**
     * Holds the dialog most recently created by showGeneralError or showNetworkError so their
     * callbacks can dismiss it. It stays null until one of them runs.
     */
    private ErrorDialogFragment errorDialog;
    /**
     * Despite the view-pager id this is a plain ImageView; setupTouchListeners turns horizontal
     * swipes on it into previous/next navigation.
     */
    @BindView(R.id.photo_viewpager)
    ImageView analysisPhotoIv;
    @BindView(R.id.text_view_notes)
    TextView notesTv;
    @BindView(R.id.text_button_next)
    ImageView nextButton;
    @BindView(R.id.text_button_prev)
    ImageView prevButton;
    @BindView(R.id.toolbar_details)
    Toolbar toolbar;
    @BindView(R.id.text_view_title_picture)
    TextView mInfoTv;
    @BindView(R.id.text_view_risk_score_title)
    TextView mRiskTitleTv;
    @BindView(R.id.text_view_risk_score)
    TextView mSeverityTv;
    @BindView(R.id.text_view_analysis_title)
    OpenSansBoldTextView analysisTitleTv;
    @BindView(R.id.circle_risk_indicator)
    ImageView riskIndicatorCircle;
    @BindView(R.id.text_view_list_position)
    OpenSansBoldTextView listPositionInfoTv;
    /**
     * Made fully transparent in onCreate and faded in by showDetails once the presenter has data.
     */
    @BindView(R.id.details)
    CardView detailsCard;
    @BindView(R.id.pb_1)
    ProgressBar progressBar;
    @BindView(R.id.container_scroll_view)
    NestedScrollView container;
    @BindView(R.id.assessment_history_view)
    View assessmentHistoryView;
    @BindView(R.id.assessment_history_details_view)
    View assessmentHistoryDetailsView;
    @BindView(R.id.text_view_assessment_history)
    TextView assessmentHistoryTv;
    @BindView(R.id.text_view_assessment_recommendation)
    TextView assessmentHistoryRecommendationTv;
    @BindView(R.id.text_view_assessment_date)
    TextView assessmentHistoryDateTv;
    @BindView(R.id.image_view_arrow)
    View assessmentHistoryArrowView;
    @BindView(R.id.image_view_unread)
    ImageView unreadIcon;
    @BindView(R.id.text_view_title_appbar)
    OpenSansTextView toolbarTv;
    /**
     * Read by onPrepareOptionsMenu to choose between the two normal menus. setMenuAlternate
     * changes it and invalidates the menu.
     */
    private boolean menuAlternate = false;
    /**
     * Stored by setStudyTitle and passed on to the feedback detail screen. It is null until the
     * presenter sets it.
     */
    private String studyTitle;
    private AssessmentViewModel assessmentViewModel;
    private PictureDetailsViewModel pictureDetailsViewModel;
    private AdviceTitleResolver adviceTitleResolver;
    @Inject
    public TypefaceProvider navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_details);
        ButterKnife.bind(this);
        // Used only by requestStoragePermission to run the permission request.
        assessmentViewModel = ViewModelProviders.of(this).get(AssessmentViewModel.class);
        adviceTitleResolver = new AdviceTitleResolver(this);

        // Injection has to finish before the presenter and tracker fields are read further down;
        // until then they are null.
        PictureDetailsComponent.builder()
                .setDependencies(DrareTroApp.getInstance().getAppComponent())
                .build()
                .inject(this);

        // Its trackEvent records the button clicks below; the remote config is injected straight
        // after creation so it is in place before any click.
        pictureDetailsViewModel = new ViewModelProvider(this).get(PictureDetailsViewModel.class);
        DrareTroApp.getInstance().getAppComponent().injectRemoteConfig(pictureDetailsViewModel);

        setSupportActionBar(toolbar);
        // The spinner shows and the card stays hidden until the presenter calls showDetails.
        showProgress();
        detailsCard.setAlpha(0f);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The view is attached before initialize so any callback made during initialization
        // already has a view to reach.
        presenter.attachView(this);
        presenter.initialize();

        setupTouchListeners();
        // Extras are only loaded on a fresh start; when the activity is recreated from saved state
        // this step is skipped.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                presenter.loadFromBundle(bundle);
            }
        }

        // 180 degrees is the collapsed arrow position; toggleAssessmentHistory sets 0 when the
        // details expand.
        assessmentHistoryArrowView.setRotation(180);
        // The label and the arrow share one listener, so tapping either toggles the same section.
        final View.OnClickListener listener = view -> toggleAssessmentHistory(view);
        assessmentHistoryTv.setOnClickListener(listener);
        assessmentHistoryArrowView.setOnClickListener(listener);
    }

    private void setupTouchListeners() {
        // A left swipe goes to the next picture and a right swipe to the previous one, exactly
        // like the arrow buttons. Taps are consumed, while every other gesture returns false so
        // the event is not consumed.
        analysisPhotoIv.setOnTouchListener(new SwipeGestureListener(PictureDetailsActivity.this) {
            @Override
            public boolean onTap() {
                return true;
            }

            @Override
            public boolean onDoubleTap() {
                return false;
            }

            @Override
            public boolean onLongPress() {
                return false;
            }

            @Override
            public boolean onSwipeUp() {
                return false;
            }

            @Override
            public boolean onSwipeLeft() {
                clickNext();
                return true;
            }

            @Override
            public boolean onSwipeRight() {
                clickPrevious();
                return true;
            }

            @Override
            public boolean onSwipeDown() {
                return false;
            }

            @Override
            public boolean onPinch() {
                return false;
            }
        });

        // Each touch on the scroll container first lets the scroll view intercept touches again,
        // then hands the event to the base activity's onTouchEvent, whose result decides whether
        // the touch is consumed.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                container.requestDisallowInterceptTouchEvent(false);
                return PictureDetailsActivity.super.onTouchEvent(event);
            }
        });

    }

    private boolean isParked(Analysis analysis) {
        return analysis.getAssessmentType() == Analysis.AssessmentType.PARKED;
    }

    /**
     * A null URL and an empty URL both count as having no processed image.
     */
    private boolean hasProcessedImage(Analysis analysis) {
        return analysis.getProcessedImageURL() != null && !analysis.getProcessedImageURL().isEmpty();
    }

    /**
     * The visibility is read before it changes: a visible section becomes GONE with the arrow at
     * 180, and any other state (GONE or INVISIBLE) becomes VISIBLE with the arrow at 0.
     */
    private void toggleAssessmentHistory(View v) {
        final int visibility = assessmentHistoryDetailsView.getVisibility();
        assessmentHistoryDetailsView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        assessmentHistoryArrowView.setRotation(visibility == View.VISIBLE ? 180 : 0);
    }

    /**
     * Resets the history block to its hidden, collapsed state with no unread marker. Navigation
     * calls this so the previous picture's history does not stay on screen.
     */
    private void hideAssessmentHistory() {
        assessmentHistoryView.setVisibility(View.GONE);
        assessmentHistoryDetailsView.setVisibility(View.GONE);
        assessmentHistoryArrowView.setRotation(180);
        unreadIcon.setVisibility(View.GONE);
    }

    public void showProgress() {
        // The spinner is tinted with the primary colour on every call before it is shown.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.primaryColor), android.graphics.PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps only the text before the first comma: "Monday, late" becomes "Monday". Text without a
     * comma is returned unchanged, and null becomes an empty string.
     */
    private String trimAfterComma(String toTrim) {
        if (toTrim == null) return "";

        if (!toTrim.contains(",")) return toTrim;

        return toTrim.substring(0, toTrim.indexOf(","));
    }

    /**
     * True only when the stored user has a features object and that object's hide flag is set. A
     * missing features object means results are shown.
     */
    private boolean isAlgoResultHidden() {
        return persistenceProvider.getUser().getFeatures() != null && persistenceProvider.getUser().getFeatures().getHideAlgoResult();
    }

    /**
     * The folder id and a Location2 naming this activity as the origin go into a bundle, and the
     * manual-photo flag is added as its own extra. putExtras merges both into the intent.
     */
    private void openCamera(int folderId, boolean openManualCamera) {
        Intent launchCamera = new Intent(this, CameraActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("folder_id", folderId);
        bundle.putParcelable("kFromToWhereObject", new Location2(PictureDetailsActivity.class.getName()));
        launchCamera.putExtra("only_manual_photo", openManualCamera);
        launchCamera.putExtras(bundle);
        startActivity(launchCamera);
    }

    /**
     * A static entry point that the anonymous dialog callbacks use to reach the private dismiss
     * method.
     */
    static void dismissErrorDialogOf(PictureDetailsActivity activity) {
        activity.dismissErrorDialog();
    }

    private void dismissErrorDialog() {
        // Does nothing if no dialog was ever shown. dismissAllowingStateLoss lets it dismiss even
        // after the activity has saved its state.
        if (errorDialog != null) errorDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showDetails() {
        progressBar.setVisibility(View.INVISIBLE);
        // Fades the card from the alpha set in onCreate up to 1 over 300 ms. Passing a null
        // listener clears any listener left from an earlier animation on this view.
        detailsCard.animate().alpha(1).setDuration(300).setListener(null);
        detailsCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNavButtons() {
        nextButton.setVisibility(View.GONE);
        prevButton.setVisibility(View.GONE);
    }

    /**
     * Opens the check-spot screen on the manual review fragment with the photo path and origin
     * location. The folder id is added only when the destination carries one.
     */
    @Override
    public void openReviewManual(ReviewDestination reviewDestination, String photoPath) {
        Intent intent = new Intent(this, CheckSpotActivity.class);
        intent.putExtra("kPicturePath", photoPath);
        intent.putExtra("showAnalyze", true);
        intent.putExtra("kFromToWhereObject", reviewDestination.getLocation());
        intent.putExtra("extra_fragment_name", ReviewManualPictureFragment.class.getSimpleName());
        if (reviewDestination.hasFolderId())
            intent.putExtra("folder_id", reviewDestination.getFolderId());

        Log.d(TAG, "Starting review screen");
        startActivity(intent);
    }

    @Override
    public void setListPositionInfo(String label) {
        listPositionInfoTv.setText(label);
    }

    @Override
    public void openNotes(int analysisId) {
        Intent intent = new Intent(this, NotesActivity.class);
        // SINGLE_TOP reuses the notes activity if it is already on top instead of stacking another
        // copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("kAnalysisId", analysisId);
        // Request code 41227 is matched in onActivityResult, which copies the returned note into
        // notesTv.
        startActivityForResult(intent, 41227);
    }

    @Override
    public void openSmartCheckResult(int analysisId) {
        Intent intent = new Intent(this, CheckSpotActivity.class);
        intent.putExtra("AnalysisId", analysisId);
        intent.putExtra("ASSESSMENT_IN_FLOW", false);
        intent.putExtra("extra_fragment_name", SmartCheckResultOutcomeFragment.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void showRiskIndicator(Analysis analysis) {
        // With results hidden, the title and circle disappear and a waiting message replaces the
        // severity. Otherwise the title is hidden for parked assessments, its wording depends on
        // whether a processed image exists, and the severity text and icon both come from the
        // recommendation state.
        if (isAlgoResultHidden()) {
            mRiskTitleTv.setVisibility(View.GONE);
            mSeverityTv.setText(R.string.waiting_results);
            riskIndicatorCircle.setVisibility(View.GONE);
        } else {
            mRiskTitleTv.setVisibility(isParked(analysis) ? View.GONE : View.VISIBLE);
            mRiskTitleTv.setText(hasProcessedImage(analysis)
                    ? R.string.skin_vision_severity
                    : R.string.severity_score_of_risk_title);
            mSeverityTv.setText(analysis.getRecommendationStateEnum().getRiskIndicatorTitleForRecommendationState());
            riskIndicatorCircle.setImageResource(analysis.getRecommendationStateEnum().getRiskIndicatorIconForRecommendationState());
        }
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the screen that started this one that something changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setStudyTitle(String studyTitle) {
        this.studyTitle = studyTitle;
    }

    @Override
    public void openReviewAutomatic(String photoPath, String zipPath, ReviewDestination reviewDestination) {
        Intent intent = new Intent(this, CheckSpotActivity.class);
        intent.putExtra("kPicturePath", photoPath);
        intent.putExtra("kFromToWhereObject", reviewDestination.getLocation());
        intent.putExtra("kZipPath", zipPath);
        intent.putExtra("extra_fragment_name", ReviewAutomaticPictureFragment.class.getSimpleName());
        if (reviewDestination.hasFolderId())
            intent.putExtra("folder_id", reviewDestination.getFolderId());
        startActivity(intent);
    }

    @Override
    public void openFolderPicker(int currentFolderId) {
        Intent intent = new Intent(this, ChooseFolderActivity.class);
        intent.putExtra("folder_id", currentFolderId);
        // Request code 987 is matched in onActivityResult; when a folder id comes back, the
        // picture is moved there.
        startActivityForResult(intent, 987);
    }

    @Override
    public void showMessage(String message, int length) {
        // Any progress indicator is cleared first so the message is not shown over a spinner.
        dismissProgress();
        new ActivityErrorDisplayer(this, getSupportFragmentManager())
                .showMessage(message, length);
    }

    @Override
    public void setToolbarTitle(String analysisDate) {
        // The title text is only set when an action bar exists; the date is shortened to the text
        // before its first comma.
        if (getSupportActionBar() != null) {
            toolbarTv.setText(trimAfterComma(analysisDate));
        }
    }

    /**
     * Also reached from a left swipe. The history block is cleared after asking the presenter for
     * the next picture, and the presenter shows it again if the new picture has history.
     */
    @OnClick(R.id.text_button_next)
    void clickNext() {
        presenter.nextPicture();
        hideAssessmentHistory();
    }

    @OnClick(R.id.text_button_prev)
    void clickPrevious() {
        presenter.previousPicture();
        hideAssessmentHistory();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    @ReportError
    public void displayGeneralErrorMessage(AppException e) {
        // Progress is cleared before the error is shown, the same as in showMessage.
        dismissProgress();
        new ActivityErrorDisplayer(this, getSupportFragmentManager()).show(e);
    }

    @Override
    public void showNavButtons() {
        nextButton.setVisibility(View.VISIBLE);
        prevButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void openFeedbackDetail(int caseCardId) {
        Intent intent = new Intent(this, FeedbackDetailActivity.class);
        intent.putExtra("kCaseCardID", caseCardId);
        intent.putExtra("kStudyTitle", studyTitle);
        // Request code 984: when the feedback screen returns RESULT_CANCELED, onActivityResult
        // tells the presenter that feedback was closed.
        startActivityForResult(intent, 984);
    }

    @Override
    public void showGeneralError() {
        // Both buttons, and closing the dialog, only dismiss it; neither one triggers any other
        // action here.
        PopupCallback callback = new PopupCallback() {
            @Override
            public void onOk() {
                dismissErrorDialogOf(PictureDetailsActivity.this);
            }

            @Override
            public void onClose() {
                dismissErrorDialogOf(PictureDetailsActivity.this);
            }
        };

        errorDialog = ErrorDialogFragment.createPositiveNegativeDialog(
                getString(R.string.something_went_wrong),
                getString(R.string.whoops_something_went_wrong),
                getString(R.string.button_ok),
                getString(R.string.contact_us), callback);
        errorDialog.show(getFragmentManager(), "error_fragment");
    }

    @Override
    public void setAnalysisTitle(String title) {
        analysisTitleTv.setText(title);
    }

    @Override
    public void setMenuAlternate(boolean menuAlternate) {
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which rebuilds
        // the menu from the new flag.
        this.menuAlternate = menuAlternate;
        invalidateOptionsMenu();
    }

    @Override
    public void showNotesPlaceholder() {
        notesTv.setText(getResources().getString(R.string.tap_to_add_notes));
    }

    @Override
    public void showNetworkError() {
        dismissProgress();
        PopupCallback callback = new PopupCallback() {
            @Override
            public void onOk() {
                dismissErrorDialogOf(PictureDetailsActivity.this);
            }

            @Override
            public void onClose() {
                dismissErrorDialogOf(PictureDetailsActivity.this);
            }
        };

        errorDialog = ErrorDialogFragment.createPositiveDialog(
                getString(R.string.photo_upload_error_title),
                getString(R.string.photo_upload_error_description),
                getString(R.string.button_ok), callback);
        errorDialog.show(getFragmentManager(), "error_fragment");
    }

    @Override
    public void setNotesText(String text) {
        notesTv.setText(text);
    }

    /**
     * Each branch checks both the request code and the result. The folder branch also requires the
     * selected-folder key, and both RESULT_OK branches read from the returned data intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 987 && resultCode == RESULT_OK &&
                data.getExtras().containsKey("kSelectedFolderToMovePictureToId")) {
            presenter.moveToFolder(data.getExtras().getInt("kSelectedFolderToMovePictureToId"));
        }

        if (requestCode == 41227 && resultCode == RESULT_OK) {
            String note = data.getStringExtra("kNoteAdded");
            notesTv.setText(note);
        }

        if (requestCode == 984 && resultCode == RESULT_CANCELED) {
            presenter.onFeedbackClosed();
        }
    }

    @OnClick(R.id.assessment_history_view)
    void onAssessmentHistoryRiskDetailsClicked() {
        // Logs the tap with the current analysis id as metadata before the presenter handles it.
        // The same pattern is used for severity, notes, share and delete.
        String analysisId = String.valueOf(presenter.getAnalysisId());
        ButtonMetaData metaData = new ButtonMetaData(
                ButtonId.ASSESSMENTDP_HISTORY.getValue(),
                AnalyticsElement.ASSESSMENTDP_HISTORY.getValue(),
                null,
                analysisId);

        pictureDetailsViewModel.trackEvent(
                ScreenCode.ADP01,
                AnalyticsEventType.BUTTON_CLICKED,
                -1,
                metaData);

        presenter.onRiskDetailsClicked();
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped and detached before the activity is torn down, so it no longer
        // calls back into a destroyed view.
        presenter.stop();
        presenter.detach();
        super.onDestroy();
    }

    /**
     * When a new intent reaches this existing instance, its extras replace the current ones and
     * the presenter restarts with them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.loadFromBundle(intent.getExtras());
        presenter.start();
    }

    /**
     * Move, delete and share go to the presenter, and home just finishes. Unknown ids fall back to
     * the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actions_details_move:
                presenter.onMoveClicked();
                return true;
            case R.id.action_details_delete:
                presenter.onDeleteClicked();
                return true;
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_details_share:
                presenter.onShareClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This method runs again on every invalidate, so the menu is cleared first; otherwise each
        // inflate would add duplicate items.
        menu.clear();

        // The hide-algorithm-result feature takes precedence: when it is set, menuAlternate is
        // ignored.
        if (isAlgoResultHidden()) {
            getMenuInflater().inflate(R.menu.menu_fragment_details_algo_hidden, menu);
        } else {
            getMenuInflater().inflate(
                    menuAlternate ? R.menu.menu_fragment_details_alternate : R.menu.menu_fragment_details, menu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles only code 3, the number also passed to PermissionDialogFragment.newInstance. An
        // empty result array, as on a cancelled request, is treated as a denial and shows a toast.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.onStoragePermissionGranted();
            } else {
                Toast.makeText(this, getResources().getString(R.string.permission_storage_problem_short), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the feedback screen, so read state and
        // messages are fetched again.
        presenter.refreshFeedback();
    }

    @OnClick(R.id.text_view_risk_score)
    void onSeverityClicked() {
        String analysisId = String.valueOf(presenter.getAnalysisId());
        ButtonMetaData metaData = new ButtonMetaData(
                ButtonId.ASSESSMENTDP_MORE_DETAILS.getValue(),
                AnalyticsElement.ASSESSMENTDP_MORE_DETAILS.getValue(),
                null,
                analysisId);

        pictureDetailsViewModel.trackEvent(
                ScreenCode.ADP01,
                AnalyticsEventType.BUTTON_CLICKED,
                -1,
                metaData);

        presenter.onSeverityDetailsClicked();
    }

    @OnClick(R.id.text_view_show_notes)
    void onShowNotesClicked() {
        String analysisId = String.valueOf(presenter.getAnalysisId());
        ButtonMetaData metaData = new ButtonMetaData(
                ButtonId.ASSESSMENTDP_NOTES.getValue(),
                AnalyticsElement.ASSESSMENTDP_NOTES.getValue(),
                null,
                analysisId);

        pictureDetailsViewModel.trackEvent(
                ScreenCode.ADP01,
                AnalyticsEventType.BUTTON_CLICKED,
                -1,
                metaData);

        presenter.onNotesClicked();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // start runs on every focus change, whether focus is gained or lost, and onNewIntent also
        // calls it.
        presenter.start();
    }

    @Override
    public void loadPhoto(String pathToPhoto) {
        // If the path cannot be loaded, Picasso shows the placeholder drawable instead.
        Picasso.get()
                .load(pathToPhoto)
                .error(R.drawable.photo_loading_placeholder)
                .into(analysisPhotoIv);
    }

    @Override
    public void requestStoragePermission() {
        // After storage is granted the camera permission is also checked: if it is missing, the
        // permission dialog is shown instead of continuing. A denial sends the user to the app
        // settings.
        assessmentViewModel.requestPermission(
                new ImageSupportListener() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted) {
                            if (!AppUtils.hasCameraPermission(PictureDetailsActivity.this)) {
                                PermissionDialogFragment
                                        .newInstance(3, 3)
                                        .show(getSupportFragmentManager(), "");
                            } else {
                                presenter.onStoragePermissionGranted();
                            }
                        } else {
                            AppUtils.openAppSettings(PictureDetailsActivity.this, null, pageTracker);
                        }
                    }
                });
    }

    @Override
    public void onFollowupSelected(FollowupType type) {
    }

    @Override
    public void showAssessmentHistory(Analysis analysis, Feedback feedback, boolean hideDetails) {
        // Nothing changes unless the feedback has a message. hideDetails only skips the history
        // row, date and recommendation; the unread marker and risk texts are still updated.
        if (feedback.getMessage() != null) {
            if (!hideDetails) {
                assessmentHistoryView.setVisibility(View.VISIBLE);
                assessmentHistoryDateTv.setText(DateFormats.dateTimeFormat.format(analysis.getCreatedAt()));
                assessmentHistoryRecommendationTv.setText(analysis.getAlgorithmRecommendationEnum().getRiskTextForAlgorithmRecommendation());
            }
            if (feedback.getState() == Feedback.State.UNREAD) {
                unreadIcon.setVisibility(View.VISIBLE);
            }

            if (isAlgoResultHidden()) {
                mRiskTitleTv.setVisibility(View.GONE);
                mSeverityTv.setText(R.string.waiting_results);
                riskIndicatorCircle.setVisibility(View.GONE);
            } else {
                mRiskTitleTv.setVisibility(View.VISIBLE);
                // Unlike showRiskIndicator, the title here always shows and uses the history
                // wording, whatever the parked state or processed image.
                mRiskTitleTv.setText(R.string.skin_vision_severity_assessment_history);
                mSeverityTv.setText(analysis.getRecommendationStateEnum().getRiskIndicatorTitleForRecommendationState());
                riskIndicatorCircle.setImageResource(analysis.getRecommendationStateEnum().getRiskIndicatorIconForRecommendationState());
            }
        }
    }

    @Override
    public void openCameraForPhoto(int folderId, boolean openManualCamera) {
        openCamera(folderId, false);
    }

    @Override
    public void openShare(int analysisId, Analysis.AssessmentType assessmentType) {
        // The analytics id comes from the presenter, while the share screen receives the
        // analysisId parameter.
        String analysisIdValue = String.valueOf(presenter.getAnalysisId());
        ButtonMetaData metaData = new ButtonMetaData(
                ButtonId.ASSESSMENTDP_SHARE.getValue(),
                AnalyticsElement.ASSESSMENTDP_SHARE.getValue(),
                null,
                analysisIdValue);

        pictureDetailsViewModel.trackEvent(
                ScreenCode.ADP01,
                AnalyticsEventType.BUTTON_CLICKED,
                -1,
                metaData);

        Intent intent = new Intent(this, ShareAssessmentInterstitialActivity.class);
        intent.putExtra("shareType", ShareAssessmentInterstitialActivity.ShareType.SINGLE_REPORT);
        intent.putExtra("assessmentId", analysisId);
        intent.putExtra("assessmentType", assessmentType);
        startActivity(intent);
    }

    /**
     * The delete click is logged before the confirmation is shown. The assessment is only deleted
     * on the positive button, and both buttons close the dialog.
     */
    @Override
    public void confirmDelete() {
        String analysisId = String.valueOf(presenter.getAnalysisId());
        ButtonMetaData metaData = new ButtonMetaData(
                ButtonId.ASSESSMENTDP_DELETE.getValue(),
                AnalyticsElement.ASSESSMENTDP_DELETE.getValue(),
                null,
                analysisId);

        pictureDetailsViewModel.trackEvent(
                ScreenCode.ADP01,
                AnalyticsEventType.BUTTON_CLICKED,
                -1,
                metaData);

        ChoiceDialog.newInstance(
                R.string.photo_upload_error_title,
                R.string.are_you_sure_you_want_to_delete,
                R.string.delete_assessment,
                R.string.cancel,
                new ChoiceDialog.ChoiceListener() {

                    @Override
                    public void onPositive(ChoiceDialog dialog) {
                        presenter.deleteAssessment();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(ChoiceDialog dialog) {
                        dialog.dismiss();
                    }

                }).show(getSupportFragmentManager(), ChoiceDialog.TAG);

    }

}
