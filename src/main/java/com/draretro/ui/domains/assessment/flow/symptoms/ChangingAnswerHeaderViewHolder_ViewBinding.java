/*
 * Sets and clears the title field of the header row holder; the lookup throws if the title view is
 * missing or not an OpenSansTextView. unbind nulls its own target first, so a second call throws
 * IllegalStateException.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.draretro.ui.components.OpenSansTextView;

public class ChangingAnswerHeaderViewHolder_ViewBinding implements Unbinder {
  private ChangingAnswerHeaderViewHolder target;

  public ChangingAnswerHeaderViewHolder_ViewBinding(ChangingAnswerHeaderViewHolder target,
      View source) {
    this.target = target;

    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.symptoms_answer_question_title, "field 'questionTitle'", OpenSansTextView.class);
  }

  @Override
  public void unbind() {
    ChangingAnswerHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitle = null;
  }
}
