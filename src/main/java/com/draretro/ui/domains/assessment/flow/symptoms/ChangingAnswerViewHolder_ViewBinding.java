/*
 * Sets and clears the radio button and title fields of the answer row holder. Each lookup throws
 * if its view is missing or has the wrong type, and unbind nulls its own target first, so a second
 * call throws IllegalStateException.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import com.draretro.ui.components.OpenSansTextView;

public class ChangingAnswerViewHolder_ViewBinding implements Unbinder {
  private ChangingAnswerViewHolder target;

  public ChangingAnswerViewHolder_ViewBinding(ChangingAnswerViewHolder target, View source) {
    this.target = target;

    // The radio button must be a RadioButton and the title an OpenSansTextView.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.symptoms_answer_radio, "field 'radioButton'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.symptoms_answer_title, "field 'title'", OpenSansTextView.class);
  }

  @Override
  public void unbind() {
    ChangingAnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.title = null;
  }
}
