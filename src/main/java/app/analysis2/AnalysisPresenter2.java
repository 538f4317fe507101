/*
 * Drives the activity through an analysis as the AnalysisScreen callbacks arrive. Loading and
 * waiting both show the activity's progress, and stopping hides it. An error shows a dialog that
 * closes the screen. A result opens the check-spot screen on the smart-check outcome and closes
 * this one. An expired session is handed to the activity's sign-in handling.
 */
package app.analysis2;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.check.CheckSpotActivity;

import analytics.AnalyticsTracker;
import assessment.AssessmentViewModel;

/**
 * The screen side of an automatic or smart-check analysis (app.analysis2.AnalysisPresenter): a
 * progress indicator while the analysis runs, then its result screen, the failure message, or the
 * sign-in when the session has expired.
 */
public class AnalysisPresenter2 extends AssessmentNavigator implements AnalysisScreen {

    private final AssessmentViewModel assessmentViewModel;
    private final AnalyticsTracker analyticsTracker;

    public AnalysisPresenter2(BaseActivity activity, AssessmentViewModel assessmentViewModel,
                              AnalyticsTracker analyticsTracker) {
        super(activity);
        this.assessmentViewModel = assessmentViewModel;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void showAnalysisError(String errorCode, int folderId, Double lat, Double lng, Integer accuracy) {
        activity.dismissProgress();
        // The progress is dismissed before this check, so it never stays up, but no dialog is
        // built for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Not cancelable: OK is the only way out, and it finishes the activity, so the user always
        // leaves the failed analysis.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.popup_analysis_failed_text)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> activity.finish())
                .show();
    }

    @Override
    public void showAnalysisResult(int analysisId, int folderId) {
        activity.dismissProgress();
        // The extras tell CheckSpotActivity which analysis and folder to show, that it runs inside
        // the assessment flow, and which fragment to open, by its simple class name.
        Intent intent = new Intent(activity, CheckSpotActivity.class);
        intent.putExtra("AnalysisId", analysisId);
        intent.putExtra("folder_id", folderId);
        intent.putExtra("ASSESSMENT_IN_FLOW", true);
        intent.putExtra("extra_fragment_name", SmartCheckResultOutcomeFragment.class.getSimpleName());
        activity.startActivity(intent);
        // Finishing after starting the next screen keeps back navigation from returning to the
        // finished analysis.
        activity.finish();
    }

    @Override
    public void showLoading() {
        activity.showProgress();
    }

    @Override
    public void showWaiting() {
        activity.showProgress();
    }

    @Override
    public void showStopped() {
        activity.dismissProgress();
    }

    @Override
    public void showSessionExpired() {
        activity.onAuthRequired();
    }
}
