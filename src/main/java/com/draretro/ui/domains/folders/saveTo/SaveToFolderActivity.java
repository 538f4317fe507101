/*
 * Lets the user choose an existing folder, or name a new one, for an analysis, with
 * SaveToFolderPresenter making every decision and this activity only carrying it out. onCreate
 * binds the views, injects the tracker and presenter, attaches this activity as the presenter's
 * view, hands over the launch extras and only then calls start(). From that point input flows one
 * way: text edits, clicks and folder choices become presenter callbacks. The presenter then calls
 * back into the view methods here to fill the folder list, toggle the FAB and the show-more
 * button, show toasts, popups or the analysis dialog, and move to the next screen. onStop calls
 * presenter.stop().
 */
package com.draretro.ui.domains.folders.saveTo;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import analytics.AnalyticsEventType;
import analytics.ScreenCode;
import analytics.AnalyticsTracker;
import app.imagestore.AppUtils;
import assessment.AssessmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorretec.draretro.ac.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.base.dialogs.GeneralPopup;
import app.dialogs.PopupCallback;
import com.draretro.ui.components.FolderItemView;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import app.colors.Location2;
import com.draretro.ui.components.dialogs.AnalysisDialogFragment;
import com.draretro.ui.domains.assessment.results.AssessmentNoAnalysisActivity;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.assessment.results.standardCheck.StandardCheckResultActivity;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.home.HomeFragment;

import javax.inject.Inject;
import app.di2.AppComponent;

/**
 * Implements FolderItemListener so that each FolderItemView added in addFolderItem can report the
 * chosen folder id back through onFolderChosen.
 */
public class SaveToFolderActivity extends BaseActivity implements SaveToFolderView, FolderItemView.FolderItemListener {
    /**
     * Filled by inject(this) in onCreate; besides screen tracking it is passed to the permission
     * dialog when camera access is refused.
     */
    @Inject
    public AnalyticsTracker analytics;
    /**
     * Not private, so the component can set it during inject(this); it must not be used before
     * that call in onCreate.
     */
    @Inject
    SaveToFolderPresenter presenter;
    /**
     * Scoped to this activity by ViewModelProviders; here it serves only the camera permission
     * check after a failed assessment.
     */
    private AssessmentViewModel viewModel;
    /**
     * Holds the last dialog added by showAnalysisDialog; it is reset to null only when
     * dismissAnalysisDialog finds it visible.
     */
    private AnalysisDialogFragment analysisDialog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv)
    OpenSansBoldTextView toolbarTitle;
    @BindView(R.id.folder_list_view)
    LinearLayout folderList;
    @BindView(R.id.show_more_button)
    OpenSansBoldTextView showMoreButton;
    @BindView(R.id.new_folder_label)
    OpenSansBoldTextView newFolderLabel;
    @BindView(R.id.new_folder_input_layout)
    RelativeLayout newFolderInputLayout;
    @BindView(R.id.new_study_layout)
    CardView newFolderCard;
    @BindView(R.id.new_folder_selected_radio_button)
    RadioButton newFolderRadioButton;
    @BindView(R.id.result_fab)
    FloatingActionButton fab_ulous;
    @BindView(R.id.study_name_input)
    EditText folderNameInput;
    @BindView(R.id.main_scrollview)
    ScrollView scrollView;
    @BindView(R.id.right_text)
    OpenSansTextView skipButton;

    /**
     * Turns on the up arrow. disableHomeUp can remove it later, and onOptionsItemSelected routes
     * it to onBackPressed.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbarTitle.setText(getResources().getString(R.string.folderPickScreenTitle));
    }

    /**
     * Sends the whole current text after every edit, including edits that clear the field, so the
     * presenter always holds the name as typed.
     */
    private void setupFolderNameWatcher() {

        folderNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                presenter.onNameChanged(editable.toString());
            }
        });

    }

    /**
     * Copies the launch extras into the presenter, each with its own fallback when absent: parking
     * and manual false, AnalysisId 0, an empty image URL, folder_id -1.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes and none of the setters below run.
        if (bundle == null) {
            finish();
            return;
        }

        presenter.setParking(bundle.getBoolean("kParking", false));
        presenter.setAnalysisId(bundle.getInt("AnalysisId", 0));
        presenter.setImageUrl(bundle.getString("ASSESSMENT_IMAGE_URL", ""));
        presenter.setManual(bundle.getBoolean("kManual", false));
        presenter.setFolderId(bundle.getInt("folder_id", -1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 29445) {
            presenter.onAnalysisResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_to_folder);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(AssessmentViewModel.class);

        // Builds a component on top of the application's AppComponent and uses it to inject
        // analytics and presenter into this activity.
        AppComponentFactory.ComponentBuilder builder = AppComponentFactory.builder();
        builder.module(DrareTroApp.getInstance().getAppComponent());
        AppComponent daggerComponent = builder.build();
        daggerComponent.inject(this);

        setupFolderNameWatcher();
        setupToolbar();
        // The FAB starts hidden; it appears only when the presenter calls showFab.
        fab_ulous.hide();
        presenter.attachView(this);
        readIntentExtras();
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each return to this screen logs SKC05
        // again, both directly to the tracker and through the presenter, with the value 2.
        analytics.trackSubState(ScreenCode.SKC05, 2);
        presenter.logEvent(ScreenCode.SKC05.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), 2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void showTimeoutError() {
        // Only OK closes the screen; closing the popup any other way leaves the user here.
        showPopupWithCallback(new PopupCallback() {
            @Override
            public void onOk() {
                finish();
            }

            @Override
            public void onClose() {
            }
        }, getString(R.string.errorAnalysisTimeout));
    }

    @OnClick
    void fabulousClick() {
        presenter.onFabClicked();
    }

    @Override
    public void showNewFolderInput() {
        scrollView.smoothScrollTo(0, newFolderCard.getTop());
        newFolderRadioButton.setChecked(true);
        ValueAnimator va = ValueAnimator.ofInt(newFolderCard.getMeasuredHeight(), AppUtils.dpToPx(this, 128.0F));
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // On each frame the animated height is written into the card's layout params, and
                // setLayoutParams applies them so the card is laid out again at the new height.
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = newFolderCard.getLayoutParams();
                layoutParams.height = value;
                newFolderCard.setLayoutParams(layoutParams);
            }
        });
        va.setInterpolator(new DecelerateInterpolator());
        va.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                newFolderLabel.setVisibility(View.GONE);
                newFolderInputLayout.setVisibility(View.VISIBLE);
                folderNameInput.requestFocus();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        va.setDuration(200);
        va.start();
    }

    @Override
    public void hideNewFolderInput() {
        newFolderRadioButton.setChecked(false);
        // isShown() is false when the card or any ancestor is not visible. In that case the label
        // and input are swapped at once without animating, and the card's height is left
        // unchanged.
        if (newFolderCard.isShown()) {
            ValueAnimator va = ValueAnimator.ofInt(newFolderCard.getMeasuredHeight(), AppUtils.dpToPx(this, 72.0F));
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = newFolderCard.getLayoutParams();
                    layoutParams.height = value;
                    newFolderCard.setLayoutParams(layoutParams);
                }
            });
            va.setInterpolator(new DecelerateInterpolator());
            va.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    newFolderLabel.setVisibility(View.VISIBLE);
                    newFolderInputLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            va.setDuration(200);
            va.start();
        } else {
            newFolderLabel.setVisibility(View.VISIBLE);
            newFolderInputLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void showNoFolderNameError() {
        Toast.makeText(this, R.string.new_folder_no_name_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAnalysisDialog() {
        // A visible earlier dialog is dismissed before its reference is overwritten, so it does
        // not stay on screen behind the new one.
        if (analysisDialog != null && analysisDialog.isVisible()) {
            analysisDialog.dismiss();
        }

        analysisDialog = new AnalysisDialogFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(analysisDialog, AnalysisDialogFragment.TAG);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit() would throw; the add can then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismissAnalysisDialog() {
        // The reference is cleared only when the dialog was visible; a dialog that is not visible
        // keeps its reference.
        if (analysisDialog != null && analysisDialog.isVisible()) {
            // Like the commit in showAnalysisDialog, this works even after state has been saved.
            analysisDialog.dismissAllowingStateLoss();
            analysisDialog = null;
        }
    }

    @Override
    public void addFolderItem(int folderId, String folderName, String actionText, String folderImageUrl, boolean selected) {
        FolderItemView folderItem = new FolderItemView(this, folderId, folderName, actionText, folderImageUrl);
        folderItem.setListener(this);
        folderItem.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        folderList.addView(folderItem);
        if (selected) {
            folderItem.setSelected(true);
        }
    }

    /**
     * Starts HomeActivity and finishes this screen.
     */
    public void openHome() {
        Intent homeActivityIntent = new Intent(this, HomeActivity.class);
        startActivity(homeActivityIntent);
        finish();
    }

    @Override
    public void showFab() {
        fab_ulous.show();
    }

    @Override
    public void hideFab() {
        fab_ulous.hide();
    }

    @Override
    public void showShowMoreButton() {
        showMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShowMoreButton() {
        showMoreButton.setVisibility(View.GONE);
    }

    @OnClick
    void showMoreClicked() {
        presenter.onShowMoreClicked();
    }

    @OnClick
    void skip() {
        presenter.onSkipClicked();
    }

    @OnClick
    void newStudyClicked() {
        presenter.onNewStudyClicked();
    }

    @Override
    public void onFolderChosen(int id) {
        presenter.onFolderSelected(id);
    }

    @Override
    public void unselectAllFolders() {
        for (int i = 0; i < folderList.getChildCount(); i++) {
            if (folderList.getChildAt(i) instanceof FolderItemView) {
                FolderItemView folderItem = (FolderItemView) folderList.getChildAt(i);
                folderItem.deselect();
            }
        }
    }

    @Override
    public void selectFolder(int folderId) {
        for (int i = 0; i < folderList.getChildCount(); i++) {
            if (folderList.getChildAt(i) instanceof FolderItemView) {
                FolderItemView folderItem = (FolderItemView) folderList.getChildAt(i);
                folderItem.setSelected(folderItem.getId() == folderId);
            }
        }
    }

    @Override
    public void clearFolders() {
        folderList.removeAllViews();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openCheckSpot(int analysisId, int folderId) {
        Intent checkSpot = new Intent(this, CheckSpotActivity.class);
        checkSpot.putExtra("AnalysisId", analysisId);
        checkSpot.putExtra("folder_id", folderId);
        checkSpot.putExtra("extra_fragment_name", SmartCheckResultOutcomeFragment.class.getSimpleName());
        startActivity(checkSpot);
    }

    @Override
    public void showNoFolderSelectedError() {
        Toast.makeText(this, R.string.no_folder_selected_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFolderExistsError() {
        Toast.makeText(this, R.string.folderAlreadyExistsError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGenericError() {
        Toast.makeText(this, R.string.errorGenericTryAgain, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAssessmentFailed(String errorCode) {
        int errorMessage;
        if ("RAP_ERROR_IMAGE_CHECK_FAILED".equals(errorCode)) {
            errorMessage = R.string.assessmentFailedImageCheck;
        } else {
            errorMessage = R.string.assessmentFailedOther;
        }

        // Close leaves for home: close() and openHome() both finish this activity, and
        // HomeActivity is started. OK tries the camera instead.
        showPopup(GeneralPopup.createWithContent(R.layout.dialog_assessment_failed, new PopupCallback() {

            @Override
            public void onClose() {
                close();
                openHome();
            }

            @Override
            public void onOk() {
                openCameraIfAllowed();
            }
        }, R.id.dialogContentTv, getString(errorMessage)));
    }

    @Override
    public void onError(String errorCode, int statusCode) {
        // The progress and analysis dialogs are taken down first, so neither stays over the logout
        // or the failure popup.
        dismissProgress();
        dismissAnalysisDialog();
        // HTTP 401: unauthorized
        if (statusCode == 401) {
            AppUtils.logoutUnauthorized(this);
        } else {
            showAssessmentFailed(errorCode);
        }
    }

    @Override
    public void openStandardResult(int analysisId) {
        Intent resultIntent = new Intent(this, StandardCheckResultActivity.class);
        // The analysis id goes under kSelectedItemId here, not under AnalysisId as in
        // openCheckSpot.
        resultIntent.putExtra("kSelectedItemId", analysisId);
        startActivity(resultIntent);
        finish();
    }

    @Override
    public void disableHomeUp() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void openParkedAssessment(String url) {
        // finish() only schedules the teardown, so the startActivity call below still runs from
        // this context.
        finish();
        Intent intent = new Intent(this, AssessmentNoAnalysisActivity.class);
        intent.putExtra("ASSESSMENT_STATE", "parked");
        intent.putExtra("ASSESSMENT_IMAGE_URL", url);
        startActivity(intent);
    }

    private void openCameraIfAllowed() {
        // The activity finishes only when permission is granted. Otherwise it stays open and
        // offers the app's settings, where the permission can be granted.
        viewModel.checkCameraPermission(allowed -> {
            if (allowed) {
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("kFromToWhereObject", new Location2(HomeFragment.class.getName()));
                startActivity(intent);
                finish();
            } else {
                AppUtils.showPermissionDialog(this, null, analytics);
            }
        });
    }

}
