/*
 * Connects FolderAnalysisItemViewHolder's fields to views inside the item layout by resource id.
 * Each lookup is required, so if the layout lacks one of these ids the constructor throws instead
 * of leaving a null field.
 */
package com.draretro.ui.domains.folders;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

public class FolderAnalysisItemViewHolder_ViewBinding implements Unbinder {
    private FolderAnalysisItemViewHolder target;

    public FolderAnalysisItemViewHolder_ViewBinding(FolderAnalysisItemViewHolder target, View source) {
        this.target = target;
        target.pictureIv = Utils.findRequiredViewAsType(source, R.id.folder_analysis_picture, "field 'pictureIv'", ImageView.class);
        target.recommendationIconIv = Utils.findRequiredViewAsType(source, R.id.folder_analysis_recommendation_icon, "field 'recommendationIconIv'", ImageView.class);
        target.recommendationTitleTv = Utils.findRequiredViewAsType(source, R.id.folder_analysis_recommendation_title, "field 'recommendationTitleTv'", TextView.class);
        target.createdAtTv = Utils.findRequiredViewAsType(source, R.id.folder_analysis_created_at, "field 'createdAtTv'", TextView.class);
        target.severityTv = Utils.findRequiredViewAsType(source, R.id.folder_analysis_severity, "field 'severityTv'", TextView.class);
        // unreadIndicator is a plain View, so it uses the untyped lookup with no cast.
        target.unreadIndicator = Utils.findRequiredView(source, R.id.folder_analysis_unread, "field 'unreadIndicator'");
        target.shareAssessmentButton = Utils.findRequiredViewAsType(source, R.id.folder_analysis_share_button, "field 'shareAssessmentButton'", Button.class);

    }

    @Override
    public void unbind() {
        // Only drops the reference to the holder; the holder's view fields keep their values.
        target = null;
    }
}
