/*
 * Connects ProfileQuestionnaireActivity's fields and button handlers to views in an inflated
 * layout. The pager and page indicator are looked up by id and checked against their types. The
 * previous and next buttons are stored on the activity and given click listeners that call its
 * handlers. Each lookup is required, so a missing id or a wrong view type fails while the binding
 * is being built.
 */
package com.draretro.ui.domains.awareness.questionnaire;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.base.LockableViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class ProfileQuestionnaireActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ProfileQuestionnaireActivity_ViewBinding(final ProfileQuestionnaireActivity target, View source) {
        // The base binding runs first, so inherited views are bound before this class's own views.
        super(target, source);

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.questionPager, "field 'pager'", LockableViewPager.class);
        target.riskProfileCpi = Utils.findRequiredViewAsType(source, R.id.questionCpi, "field 'riskProfileCpi'", CirclePageIndicator.class);
        view = Utils.findRequiredView(source, R.id.questionPreviousButton,
                "field 'previousButton' and method 'previousButtonClicked'");
        target.previousButton = Utils.castView(view, R.id.questionPreviousButton,
                "field 'previousButton'", Button.class);
        // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previousButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.questionNextButton,
                "field 'nextButton' and method 'nextButtonClicked'");
        target.nextButton = Utils.castView(view, R.id.questionNextButton,
                "field 'nextButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextButtonClicked();
            }
        });
    }
}
