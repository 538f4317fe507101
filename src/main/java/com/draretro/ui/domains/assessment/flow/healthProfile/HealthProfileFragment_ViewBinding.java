/*
 * Connects HealthProfileFragment's list, two text views and button to the views in the given root,
 * and routes button clicks to completeClicked through a debouncing listener. Every lookup is
 * required, so a missing id throws during binding. unbind clears those fields and the click
 * listener, and works only once: a second call throws IllegalStateException.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HealthProfileFragment_ViewBinding implements Unbinder {
  private HealthProfileFragment target;

  /**
   * Kept so unbind can still reach the button and detach its listener after the fragment's field
   * is cleared.
   */
  private View completeButtonView;

  public HealthProfileFragment_ViewBinding(HealthProfileFragment target, View source) {
    this.target = target;

    View view;
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", RecyclerView.class);
    target.healthProfileTitle = Utils.findRequiredViewAsType(source, R.id.health_profile_title, "field 'healthProfileTitle'", OpenSansTextView.class);
    target.healthProfileBody = Utils.findRequiredViewAsType(source, R.id.health_profile_body, "field 'healthProfileBody'", OpenSansTextView.class);
    view = Utils.findRequiredView(source, R.id.complete_button, "field 'completeButton' and method 'completeClicked'");
    target.completeButton = Utils.castView(view, R.id.complete_button, "field 'completeButton'", OpenSansButton.class);
    completeButtonView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start the flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HealthProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.options = null;
    target.healthProfileTitle = null;
    target.healthProfileBody = null;
    target.completeButton = null;

    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
