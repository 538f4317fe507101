/*
 * Hosts one step of a check flow inside a shared header with a step indicator, back and close
 * buttons. An incoming intent names the step by a fragment's simple class name, and
 * `loadFragmentFromIntent` creates that fragment and sets the matching subtitle. `showFragment`
 * then swaps it into the container and pushes it onto the back stack under the same simple name.
 * Back navigation walks that stack, and close either finishes at once or asks for confirmation
 * depending on the indicator's current step. `currentFragment` records the last fragment shown so
 * activity results can be forwarded to it.
 */
package com.draretro.ui.domains.check;

import app.auth.ApiError;
import app.auth.UseCaseCallback;

import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding2.CheckStepBinding2;
import app.checkflow.CheckFlowFragment;
import app.checkflow.CheckSpotHostFragment;
import app.dialogs.ChoiceDialog;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.assessment.flow.healthProfile.HealthProfileFragment;
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment;
import com.draretro.ui.domains.assessment.flow.review.us.USReviewPictureFragment;
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.assessment.flow.symptoms.MoleChangingQuestionsFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckNextStepsFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.camera.onboarding.CameraUsOnboardingFragment;
import com.draretro.ui.domains.payment.PurchaseProductFragment;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import javax.inject.Inject;

import richtext.TypefaceProvider;

public class CheckSpotActivity extends BaseActivity {

    /**
     * Both injected fields are null until the injection call in onCreate, which must run before
     * the indicator reads typefaces.
     */
    @Inject
    TypefaceProvider typefaces;
    @Inject
    TrackEventRepository requestSender;
    /**
     * Re-read from the "kManual" extra on every accepted intent; it only changes the wording of
     * the exit confirmation dialog.
     */
    private boolean manualMode = false;
    private CheckStepBinding2 binding;

    /**
     * Set by each showFragment call and not changed when the back stack is popped, so it holds the
     * most recently shown fragment rather than the visible one.
     */
    private Fragment currentFragment;
    /**
     * Held as fields so the binding receives one fixed listener instance for each button.
     */
    private final View.OnClickListener backClickListener = this::onBackClicked;
    private final View.OnClickListener closeClickListener = this::onCloseClicked;

    /**
     * Relies on showFragment naming each back stack entry after the fragment's simple class name;
     * an empty stack counts as "not on top".
     */
    private boolean isSmartCheckResultOnTop(FragmentManager fm) {
        if(  fm.getBackStackEntryCount() > 0){
            return SmartCheckResultOutcomeFragment.class.getSimpleName().equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() -1).getName());
        }
        return false;
    }
    private void onBackClicked(View v){
        onBackPressed();
    }

    /**
     * The indicator step decides the outcome: at step 0 or 1 the close is tracked on the PAY01
     * screen with status -1 and the activity finishes. From step 2 on, for example step 3, the
     * user must confirm in a dialog first.
     */
    private void onCloseClicked(View v){
        if(binding.indicator.getCurrentStep() >= 2){
            showExitConfirmDialog();
        } else {
            final ButtonMetaData buttonMetaData = new ButtonMetaData(ButtonId.AP_CLOSE.getValue(),AnalyticsElement.AP_CLOSE.getValue(),null,null);
            trackEvent(ScreenCode.PAY01.getScreenIdentifier(),AnalyticsEventType.BUTTON_CLICKED.getEventName(),-1,buttonMetaData);
            finish();
        }

    }

    /**
     * Writes to the subtitle view, not the title view, which stays as laid out.
     */
    private void setTitleRes(final @StringRes int titleRes){
        binding.subtitle.setText(titleRes);
    }

    private boolean isUsReviewFragment(String simpleName){
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrareTroApp.getInstance().getAppComponent().injectCheckSpot(this);
        binding = DataBindingUtil.setContentView(this,  R.layout.activity_check_spot);
        binding.setPrimaryClickListener(backClickListener);
        binding.setSecondaryClickListener(closeClickListener);
        binding.indicator.setTypefaces(typefaces.getRegular(), typefaces.getBold());
        // Without an intent there is no step to show, so the activity closes instead of showing an
        // empty container.
        if(getIntent() != null){
            loadFragmentFromIntent(getIntent());
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent adds another fragment on top of the existing back stack instead of clearing
        // it, so Back can return to the earlier step.
        super.onNewIntent(intent);
        loadFragmentFromIntent(intent);
    }

    private void showExitConfirmDialog() {
        // In manual mode a second sentence is appended after a space, giving "<skip text> <take
        // picture later text>".
        final StringBuilder messageText = new StringBuilder(getString(R.string.skipSmartCheckQuestions));
        if (manualMode){
            messageText.append(" ").append(getString(R.string.TakePictureLater));
        }
        // Only the negative choice leaves the flow; the positive choice just dismisses the dialog
        // and keeps the user on the current step.
        ChoiceDialog.newInstanceWithMessage( R.string.noThanks,messageText.toString(),
                R.string.stay , R.string.check_spot_close_confirm, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onPositive(ChoiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(ChoiceDialog dialog) {
                        finish();
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), ChoiceDialog.TAG);
    }

    /**
     * Sends one tracking request through the repository; neither the success nor the error result
     * changes the screen.
     */
    private void trackEvent(String screenIdentifier, String eventName, int status, ButtonMetaData buttonMetaData) {
        UseCaseCallback<TrackEventRepository.Success> responseValueCallback
                = new UseCaseCallback<TrackEventRepository.Success>() {
            @Override
            public void onSuccess(TrackEventRepository.Success response) {

            }
            @Override
            public void onError(ApiError error) {

            }
        };
        requestSender.sendEvent(new TrackEventRequestModel(screenIdentifier,eventName,status, buttonMetaData), responseValueCallback);
    }

    /**
     * Nothing loads unless extras exist, contain "extra_fragment_name", and the user is
     * authenticated. Callers must pass the fragment's simple class name, for example
     * "HealthProfileFragment". An unrecognised name shows nothing, but still updates manualMode.
     */
    private void loadFragmentFromIntent(Intent intent){
        if(intent.getExtras() != null &&
                intent.getExtras().containsKey("extra_fragment_name") &&
                isUserAuthenticated()) {
            manualMode = intent.getBooleanExtra("kManual", false);
            final String fragment = intent.getExtras().getString("extra_fragment_name");
            if (CheckTutorialFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new CheckTutorialFragment(), intent);
                setTitleRes(R.string.FirstCheckTitle);
            } else if (CameraUsOnboardingFragment.class.getSimpleName().equals(fragment)){
                showFragment(new CameraUsOnboardingFragment(), intent);
                setTitleRes( R.string.FirstCheckTitle);
            } else if (isUsReviewFragment(fragment)) {
                intent.putExtra("drareTroCameraModeIsManual", !ReviewAutomaticPictureFragment.class.getSimpleName().equals(fragment));
                showFragment(new USReviewPictureFragment(), intent);
                setTitleRes( R.string.ManualCheck);
            } else if (ReviewAutomaticPictureFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new ReviewAutomaticPictureFragment(), intent);
                setTitleRes( R.string.ManualCheck);
            } else if (ReviewManualPictureFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new ReviewManualPictureFragment(), intent);
                setTitleRes( R.string.ManualCheck);
            } else if (ReviewParkedPhotoFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new ReviewParkedPhotoFragment(), intent);
                setTitleRes( R.string.ManualCheck);
            } else if (AssessmentQuestionFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new AssessmentQuestionFragment(), intent);
                setTitleRes(R.string.SmartCheckQuestions);
            } else if (MoleChangingQuestionsFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new MoleChangingQuestionsFragment(), intent);
                setTitleRes( R.string.MoleChangingQuestionsTitle);
            } else if (HealthProfileFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new HealthProfileFragment(), intent);
                setTitleRes( R.string.YourHealthProfile);
            }  else if (PurchaseProductFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new PurchaseProductFragment(), intent);
                setTitleRes(R.string.BuyYourCheck);
            }  else if (CheckSpotHostFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new CheckSpotHostFragment(), intent);
                setTitleRes(R.string.CheckSpot);
            }  else if (CheckFlowFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new CheckFlowFragment(), intent);
                setTitleRes(R.string.CheckSpot);
            } else if (SmartCheckNextStepsFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new SmartCheckNextStepsFragment(), intent);
                setTitleRes(R.string.assessmentDetailActionHeading);
            } else if (SmartCheckResultOutcomeFragment.class.getSimpleName().equals(fragment)) {
                showFragment(new SmartCheckResultOutcomeFragment(), intent);
                // The result screen is shown without the step header
                binding.container.setVisibility(View.GONE);
                // Container and divider use GONE, which frees their space, while title and icon
                // use INVISIBLE, which keeps their space in the layout.
                binding.divider.setVisibility(View.GONE);
                binding.title.setVisibility(View.INVISIBLE);
                binding.icon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed only to the last fragment given to showFragment; with none shown yet
        // they stop here.
        if(currentFragment!=null){
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // When the result screen is on top, Back closes the whole activity rather than returning
        // to the earlier steps. With more than one entry, Back pops one, so 3 entries become 2.
        // With a single entry, Back finishes instead of popping to an empty container.
        if(isSmartCheckResultOnTop(fragmentManager)) {
            finish();
        } else if(fragmentManager.getBackStackEntryCount()> 1){
            int count = fragmentManager.getBackStackEntryCount();
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * The whole extras bundle, including "extra_fragment_name", becomes the fragment's arguments.
     * The simple class name serves as both tag and back stack name, which isSmartCheckResultOnTop
     * depends on. Because commit is asynchronous, the back stack count changes only after the
     * transaction runs.
     */
    public void showFragment(Fragment fragment, Intent intent) {
        fragment.setArguments(intent.getExtras());
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, currentFragment, currentFragment.getClass().getSimpleName())
                .addToBackStack(currentFragment.getClass().getSimpleName())
                .commit();
    }

}
