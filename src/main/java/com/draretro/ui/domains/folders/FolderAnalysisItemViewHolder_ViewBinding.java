package com.draretro.ui.domains.folders;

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
        target.pictureIv = Utils.findRequiredViewAsType(source, 2131361956, "field 'pictureIv'", ImageView.class);
        target.recommendationIconIv = Utils.findRequiredViewAsType(source, 2131363210, "field 'recommendationIconIv'", ImageView.class);
        target.recommendationTitleTv = Utils.findRequiredViewAsType(source, 2131363211, "field 'recommendationTitleTv'", TextView.class);
        target.createdAtTv = Utils.findRequiredViewAsType(source, 2131362403, "field 'createdAtTv'", TextView.class);
        target.severityTv = Utils.findRequiredViewAsType(source, 2131361966, "field 'severityTv'", TextView.class);
        // unreadIndicator is declared as a plain View, so no type is asked for here.
        target.unreadIndicator = Utils.findRequiredView(source, 2131363794, "field 'unreadIndicator'");
        target.shareAssessmentButton = Utils.findRequiredViewAsType(source, 2131363443, "field 'shareAssessmentButton'", Button.class);

    }

    @Override
    public void unbind() {
        target = null;
    }
}
