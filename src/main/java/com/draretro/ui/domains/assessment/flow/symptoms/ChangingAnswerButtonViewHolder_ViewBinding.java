/*
 * Sets and clears the next-button field of the button row holder. unbind nulls its own target
 * first, so a second call throws IllegalStateException.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.draretro.ui.components.OpenSansButton;

public class ChangingAnswerButtonViewHolder_ViewBinding implements Unbinder {
  private ChangingAnswerButtonViewHolder target;

  public ChangingAnswerButtonViewHolder_ViewBinding(ChangingAnswerButtonViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no OpenSansButton with this id.
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.text_button_next, "field 'nextButton'", OpenSansButton.class);
  }

  @Override
  public void unbind() {
    ChangingAnswerButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;
  }
}
