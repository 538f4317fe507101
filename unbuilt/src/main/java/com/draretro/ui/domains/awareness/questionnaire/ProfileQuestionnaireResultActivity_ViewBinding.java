/*
 * Binds the result screen's views for ProfileQuestionnaireResultActivity. These are two result
 * sections held as LinearLayouts, their title, text and image views, and two buttons. The done
 * button is both stored and routed to onOkClicked. The redo button is looked up only to attach a
 * listener that calls onRedoSurveyClicked, and is never stored. Each lookup is required, so a
 * layout missing any of these ids, or using a different view type, fails while the binding is
 * being built.
 */
package com.draretro.ui.domains.awareness.questionnaire;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class ProfileQuestionnaireResultActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ProfileQuestionnaireResultActivity_ViewBinding(final ProfileQuestionnaireResultActivity target, View source) {
        super(target, source);

        View view;
        // Both result containers are bound on every construction, whichever section the activity
        // later uses.
        target.riskProfile = Utils.findRequiredViewAsType(source, R.id.resultRiskProfile, "field 'riskProfile'", LinearLayout.class);
        target.skinType = Utils.findRequiredViewAsType(source, R.id.resultSkinType, "field 'skinType'", LinearLayout.class);
        target.riskTitle = Utils.findRequiredViewAsType(source, R.id.resultRiskProfileTitle, "field 'riskTitle'", TextView.class);
        target.riskContent = Utils.findRequiredViewAsType(source, R.id.resultRiskProfileTextContent, "field 'riskContent'", TextView.class);
        target.skinTypeImage = Utils.findRequiredViewAsType(source, R.id.resultSkinTypeImage, "field 'skinTypeImage'", ImageView.class);
        target.getSkinTypeTextTitle = Utils.findRequiredViewAsType(source, R.id.resultSkinTypeTextTitle, "field 'getSkinTypeTextTitle'", TextView.class);
        target.skinTypeText = Utils.findRequiredViewAsType(source, R.id.resultSkinTypeText, "field 'skinTypeText'", TextView.class);
        // The description string names both the field and the method, so a failed lookup reports
        // both uses of the id.
        view = Utils.findRequiredView(source, R.id.okResultSkinBtn, "field 'doneButton' and method 'onOkClicked'");
        target.doneButton = Utils.castView(view, R.id.okResultSkinBtn, "field 'doneButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClicked();
            }
        });
        // Not stored on the target; the activity reaches this button only through its click
        // handler.
        view = Utils.findRequiredView(source, R.id.resultRedoSurvey, "method 'onRedoSurveyClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedoSurveyClicked();
            }
        });
    }
}
