package app.analysis2;

import android.content.Intent;
import android.widget.Toast;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.assessment.results.AssessmentNoAnalysisActivity;
import com.draretro.ui.domains.assessment.results.standardCheck.StandardCheckResultActivity;

import app.bodymap.BodyRegion;

/**
 * Leads an assessment whose picture went to a folder (a parked or secondary picture) to its
 * outcome: the standard-check result of the stored analysis, or, offline, the submitted picture.
 * Either way the current screen closes.
 */
public class AssessmentNavigator implements StudyLabelView {

    protected final BaseActivity activity;

    public AssessmentNavigator(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public String formatTitle(BodyRegion region) {
        return region.getLabel(activity);
    }

    @Override
    public void showError(String errorCode) {
        activity.dismissProgress();
        Toast.makeText(activity, R.string.something_went_wrong_error, Toast.LENGTH_SHORT).show();
    }

    /** The picture as submitted, shown by its URL. */
    public void showImage(String url) {
        activity.dismissProgress();
        Intent intent = new Intent(activity, AssessmentNoAnalysisActivity.class);
        intent.putExtra("ASSESSMENT_STATE", "parked");
        intent.putExtra("ASSESSMENT_IMAGE_URL", url);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The stored analysis in its folder. */
    public void showAnalysis(int analysisId, int folderId) {
        activity.dismissProgress();
        Intent intent = new Intent(activity, StandardCheckResultActivity.class);
        intent.putExtra("kSelectedItemId", analysisId);
        intent.putExtra("folder_id", folderId);
        activity.startActivity(intent);
        activity.finish();
    }
}
