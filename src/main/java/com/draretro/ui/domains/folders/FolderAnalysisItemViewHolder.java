/*
 * Shows one Analysis as a row in a folder's list and routes its taps. bind casts the adapter's
 * item and passes it to bindAnalysis. bindAnalysis binds the views and shows either the
 * recommendation or the severity label, depending on whether feedback exists. It also loads the
 * picture and attaches click listeners that capture that row's Analysis. A row tap goes to the
 * listener given in the constructor, and the share button opens the share screen for this single
 * assessment. The hideActions flag and the report-sharing config each hide parts of the row.
 */
package com.draretro.ui.domains.folders;

import com.draretro.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.appconfig.AppConfigAccessor;
import app.base.BaseRecyclerAdapter;
import app.imagestore.AppUtils;
import app.presenter.AdviceTitleResolver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.data.model.Analysis;
import com.draretro.data.model.FolderEntryFeedbackElement;
import com.draretro.data.model.RecommendationState;
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity;
import com.squareup.picasso.Picasso;

import app.image.ImageTransformation;

import java.util.List;

public class FolderAnalysisItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    @BindView(R.id.folder_analysis_picture)
    ImageView pictureIv;
    @BindView(R.id.folder_analysis_recommendation_icon)
    ImageView recommendationIconIv;
    @BindView(R.id.folder_analysis_recommendation_title)
    TextView recommendationTitleTv;
    @BindView(R.id.folder_analysis_created_at)
    TextView createdAtTv;
    @BindView(R.id.folder_analysis_severity)
    TextView severityTv;
    @BindView(R.id.folder_analysis_share_button)
    Button shareAssessmentButton;
    @BindView(R.id.folder_analysis_unread)
    View unreadIndicator;
    /**
     * Receives the Analysis of a tapped row through onItemClick, so what selection does is decided
     * by whoever supplied it.
     */
    private final BaseRecyclerAdapter.OnItemSelectedListener listener;
    private final Context context;

    AdviceTitleResolver helper;
    /**
     * When true, the severity label is hidden and the share button removed, whatever the Analysis
     * contains.
     */
    private final boolean hideActions;

    public FolderAnalysisItemViewHolder(View itemView, BaseRecyclerAdapter.OnItemSelectedListener listener, Context context, boolean hideActions) {
        super(itemView);

        this.listener = listener;
        this.context = context;
        this.helper = new AdviceTitleResolver(context);
        this.hideActions = hideActions;
    }

    /**
     * Shows the risk title with a left-hand icon for the recommendation state.
     * NO_RECOMMENDATION_STATE leaves the label INVISIBLE, which keeps its layout space, unlike
     * GONE.
     */
    private void updateSeverity(Analysis analysis, Context context) {
        if(analysis.getRecommendationStateEnum() != RecommendationState.NO_RECOMMENDATION_STATE){
            severityTv.setVisibility(View.VISIBLE);
            severityTv.setText(analysis.getRecommendationStateEnum().getRiskIndicatorTitleForRecommendationState());
            severityTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,analysis.getRecommendationStateEnum().getRiskIndicatorIconForRecommendationState()), null, null, null);
        }else{
            severityTv.setVisibility(View.INVISIBLE);
        }
    }

    private void onItemClick(Analysis analysis, View view) {
        listener.onItemSelected(analysis);
    }

    private void onShareClick(Analysis analysis, View view) {
        openShareAssessment(analysis);
    }

    /**
     * Starts the share screen in SINGLE_REPORT mode, keyed by the assessment id and type. The
     * folder screen uses the same activity with FOLDER_SUMMARY and a folderId.
     */
    private void openShareAssessment(Analysis analysis) {
        Intent intent = new Intent(this.context, ShareAssessmentInterstitialActivity.class);
        intent.putExtra("shareType", ShareAssessmentInterstitialActivity.ShareType.SINGLE_REPORT);
        intent.putExtra("assessmentId", analysis.getAnalysisId());
        intent.putExtra("assessmentType", analysis.getAssessmentType());
        this.context.startActivity(intent);
    }

    @Override
    public void bind(Object dataObject) {
        // Throws ClassCastException if given anything other than an Analysis.
        Analysis analysis = (Analysis) dataObject;
        this.bindAnalysis(analysis);
    }

    public void bindAnalysis(Analysis analysis) {
        // Binds views on every call, so the fields are set even when the recycler reuses this
        // holder for another row.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        List<FolderEntryFeedbackElement> feedbacks = analysis.getFeedbacks();
        // With feedback the recommendation replaces the severity label
        if(feedbacks != null && analysis.getFeedbacks().size() > 0) {
            recommendationTitleTv.setText(analysis.getRecommendationStateEnum().getRiskIndicatorTitleForRecommendationState());
            recommendationIconIv.setImageResource(analysis.getRecommendationStateEnum().getRiskIndicatorIconForRecommendationState());
            severityTv.setVisibility(View.INVISIBLE);
        }else{
            // Clears the title and icon because the holder may be recycled from a row that showed
            // a recommendation.
            recommendationTitleTv.setText("");
            recommendationIconIv.setImageResource(android.R.color.transparent);
            updateSeverity(analysis, context);
        }

        if(hideActions)
        {
            severityTv.setVisibility(View.INVISIBLE);
        }

        createdAtTv.setText(AppUtils.timeAgo(context, analysis.getCreatedAt()));

        // The placeholder goes in first so a recycled row does not show the previous picture while
        // Picasso loads. A failed load shows the error drawable instead.
        pictureIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.folder_analysis_placeholder));
        Picasso.get().load(analysis.getImageUrl()).transform(new ImageTransformation()).error(R.drawable.folder_analysis_error).into(pictureIv);

        unreadIndicator.setVisibility(analysis.hasUnreadAdvice() ? View.VISIBLE : View.INVISIBLE);
        // The listeners are set again on each bind so they capture the Analysis now shown, not the
        // one from a recycled row.
        itemView.setOnClickListener(view -> this.onItemClick(analysis, view));
        shareAssessmentButton.setOnClickListener(view -> this.onShareClick(analysis, view));

        if(hideActions)
        {
            shareAssessmentButton.setVisibility(View.GONE);
        }

        if(!AppConfigAccessor.isReportSharingEnabled())
        {
            shareAssessmentButton.setVisibility(View.GONE);
        }
    }
}
