/*
 * Binds AssessmentNoAnalysisActivity's thumbnail and body views and its OK button, using
 * ButterKnife's runtime helpers.
 */
package com.draretro.ui.domains.assessment.results;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class AssessmentNoAnalysisActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AssessmentNoAnalysisActivity target;

    private View clickView;

    public AssessmentNoAnalysisActivity_ViewBinding(AssessmentNoAnalysisActivity assessmentNoAnalysisActivity, View view) {
        super(assessmentNoAnalysisActivity, view);
        this.target = assessmentNoAnalysisActivity;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so the layout must contain both views.
        assessmentNoAnalysisActivity.mThumbnail = (ImageView) Utils.findRequiredViewAsType(view, R.id.thumbnail, "field 'mThumbnail'", ImageView.class);
        assessmentNoAnalysisActivity.mBodyTextView = (TextView) Utils.findRequiredViewAsType(view, R.id.body, "field 'mBodyTextView'", TextView.class);
        this.clickView = Utils.findRequiredView(view, R.id.btn_results_ok, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so finish() is not triggered twice by a
        // double tap.
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                assessmentNoAnalysisActivity.onClick(view);
            }
        });
    }
}
