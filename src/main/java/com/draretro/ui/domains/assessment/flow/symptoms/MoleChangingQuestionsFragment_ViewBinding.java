/*
 * Binds the fragment's views. It finds the answers list and the OK button in the inflated layout
 * and wires the button to onContinueClicked. On unbind, it clears those references and the click
 * listener.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draretro.R;

public class MoleChangingQuestionsFragment_ViewBinding implements Unbinder {
  private MoleChangingQuestionsFragment target;

  private View okButtonView;

  public MoleChangingQuestionsFragment_ViewBinding(final MoleChangingQuestionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.answersList = Utils.findRequiredViewAsType(source, R.id.answersList, "field 'answersList'", RecyclerView.class);
    // Clicks pass through ButterKnife's debouncing listener, which ignores further clicks fired in
    // quick succession.
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onContinueClicked'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoleChangingQuestionsFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answersList = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
