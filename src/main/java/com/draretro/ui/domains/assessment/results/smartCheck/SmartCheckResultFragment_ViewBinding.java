/*
 * Connects SmartCheckResultFragment to its inflated layout in the ButterKnife style. The
 * constructor finds each required view in source, casts it to the field's type and assigns it to
 * the fragment; three of these views also get click listeners that call the fragment's handlers.
 * Those three views are kept in fields so unbind can detach their listeners, and unbind nulls
 * every fragment field it set. The constructor must run after inflation and unbind after the views
 * are no longer used.
 */
package com.draretro.ui.domains.assessment.results.smartCheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.components.LockableScrollView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

public class SmartCheckResultFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already released.
     */
    private SmartCheckResultFragment target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View viewAnalysedIv;

    private View viewReviewPictureActionButton;

    private View viewNextButton;

    /**
     * Each id must exist in source with a matching type; Utils fails the binding otherwise, and
     * its description strings name the field or method involved.
     */
    public SmartCheckResultFragment_ViewBinding(final SmartCheckResultFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.review_picture_iv, "field 'analysedIv' and method 'clickPic'");
        target.analysedIv = Utils.castView(view, R.id.review_picture_iv, "field 'analysedIv'", ImageView.class);
        viewAnalysedIv = view;
        // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps fires clickPic
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.review_picture_action_button, "field 'reviewPictureActionButton' and method 'onShareAssessmentResultsClick'");
        target.reviewPictureActionButton = Utils.castView(view, R.id.review_picture_action_button, "field 'reviewPictureActionButton'", Button.class);
        viewReviewPictureActionButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareAssessmentResultsClick();
            }
        });
        target.resultScroller = Utils.findRequiredViewAsType(source, R.id.result_scroller, "field 'resultScroller'", LockableScrollView.class);
        target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_layout, "field 'descriptionLayout'", LinearLayout.class);
        target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'scrollerLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.what_should_do_btn, "field 'nextButton' and method 'whatShouldDoClicked'");
        target.nextButton = Utils.castView(view, R.id.what_should_do_btn, "field 'nextButton'", OpenSansButton.class);
        viewNextButton = view;
        // The next-steps handler launches an activity, so debouncing avoids starting it twice from
        // a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.whatShouldDoClicked();
            }
        });
        target.riskIndicator = Utils.findRequiredViewAsType(source, R.id.assessment_activity_risk_status_Tv, "field 'riskIndicator'", TextView.class);
        target.resultBody = Utils.findRequiredViewAsType(source, R.id.result_body, "field 'resultBody'", OpenSansTextView.class);
        target.actionBody = Utils.findRequiredViewAsType(source, R.id.action_body, "field 'actionBody'", OpenSansTextView.class);
        target.actionHeading = Utils.findRequiredViewAsType(source, R.id.action_heading, "field 'actionHeading'", OpenSansTextView.class);
        target.riskIcon = Utils.findRequiredViewAsType(source, R.id.riskIcon, "field 'riskIcon'", ImageView.class);
    }

    /**
     * Clears the bound fields and click listeners.
     */
    @Override
    public void unbind() {
        SmartCheckResultFragment target = this.target;
        // A second unbind call returns here; target is cleared before the fields so it cannot run
        // twice.
        if (target == null) return;
        this.target = null;

        target.analysedIv = null;
        target.reviewPictureActionButton = null;
        target.resultScroller = null;
        target.descriptionLayout = null;
        target.scrollerLayout = null;
        target.nextButton = null;
        target.riskIndicator = null;
        target.resultBody = null;
        target.actionBody = null;
        target.actionHeading = null;
        target.riskIcon = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listener classes.
        viewAnalysedIv.setOnClickListener(null);
        viewAnalysedIv = null;
        viewReviewPictureActionButton.setOnClickListener(null);
        viewReviewPictureActionButton = null;
        viewNextButton.setOnClickListener(null);
        viewNextButton = null;
    }
}
