/*
 * Binds and later clears ProfileQuestionnaireFragment's radio group, title and description views
 * with ButterKnife. Any missing id or wrong type makes the constructor throw.
 */
package com.draretro.ui.domains.awareness.questionnaire;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.draretro.R;

public class ProfileQuestionnaireFragment_ViewBinding implements Unbinder {
    private ProfileQuestionnaireFragment target;

    public ProfileQuestionnaireFragment_ViewBinding(ProfileQuestionnaireFragment profileQuestionnaireFragment, View view) {
        this.target = profileQuestionnaireFragment;
        profileQuestionnaireFragment.radioGroup = (RadioGroup) Utils.findRequiredViewAsType(view, R.id.radio_group_answers, "field 'radioGroup'", RadioGroup.class);
        profileQuestionnaireFragment.title = (TextView) Utils.findRequiredViewAsType(view, R.id.question_title, "field 'title'", TextView.class);
        profileQuestionnaireFragment.description = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileQuestionnaireFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fields are cleared so the fragment stops holding views after they are destroyed.
        this.target = null;
        target.radioGroup = null;
        target.title = null;
        target.description = null;
    }
}
