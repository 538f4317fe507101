/*
 * Shows a screen after an assessment photo has been submitted but no analysis result is displayed.
 * It reads the image URL and assessment state from the launching Intent's extras, shows the
 * thumbnail, and picks body text by state and by the user's hide-result feature flag. The only
 * action is an OK button that closes the activity.
 */
package com.draretro.ui.domains.assessment.results;

import com.draretro.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.ui.base.BaseActivity;
import com.squareup.picasso.Picasso;
import com.draretro.data.local.database.PersistenceProviderInterface;

public class AssessmentNoAnalysisActivity extends BaseActivity{

    @BindView(R.id.thumbnail)
    ImageView mThumbnail;

    @BindView(R.id.body)
    TextView mBodyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_no_analysis);
        ButterKnife.bind(this);
        // Both loaders write into bound views, so they must run after ButterKnife.bind.
        loadThumbnail();
        showBodyText();
    }

    private String getAssessmentState() {
        return getIntent().getStringExtra("ASSESSMENT_STATE");
    }

    private String getAssessmentImageUrl() {
        String imageUrl = getIntent().getStringExtra("ASSESSMENT_IMAGE_URL");
        // An empty URL is turned into null because Picasso rejects an empty path with an
        // exception, while a null path just shows the placeholder.
        return (imageUrl == null || imageUrl.isEmpty()) ? null : imageUrl;
    }

    private void showBodyText() {
        String state = getAssessmentState();
        // A switch on a null String throws NullPointerException, so a missing extra becomes "",
        // which falls to the default case.
        if (state == null) {
            state = "";
        }

        switch (state) {
            case "open":
            case "approved":
            case "grace_period":
                // A null features object counts as "not hidden" and shows the normal submitted
                // text.
                if (persistenceProvider.getUser().getFeatures() != null && persistenceProvider.getUser().getFeatures().getHideAlgoResult()) {
                    mBodyTextView.setText(R.string.assessment_submitted_body_hidden_result);
                } else {
                    mBodyTextView.setText(R.string.assessment_submitted_body);
                }
                break;
            case "parked":
                if (persistenceProvider.getUser().getFeatures() != null && persistenceProvider.getUser().getFeatures().getHideAlgoResult()) {
                    mBodyTextView.setText(R.string.assessment_parked_body_hidden_result);
                } else {
                    mBodyTextView.setText(R.string.assessment_parked_body);
                }
                break;
            // Any unknown or missing state, such as "", shows the photo-failed message.
            default:
                mBodyTextView.setText(R.string.camera_manual_photo_failed);
                break;
        }
    }

    private void loadThumbnail() {
        Picasso.get()
                .load(getAssessmentImageUrl())
                .placeholder(R.drawable.assessment_image_placeholder)
                .error(R.drawable.assessment_image_placeholder)
                .into(mThumbnail);
    }

    @OnClick(R.id.btn_results_ok)
    public void onClick(View view) {
        this.finish();
    }
}
