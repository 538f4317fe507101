/*
 * Finds the holder's two text views by id in the given root view and stores them in its fields. It
 * fails if a view is missing or has another type. unbind clears those fields and drops the stored
 * target.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;

public class HealthProfileViewHolder_ViewBinding implements Unbinder {
  private HealthProfileViewHolder target;

  public HealthProfileViewHolder_ViewBinding(HealthProfileViewHolder target, View source) {
    this.target = target;

    target.optionName = Utils.findRequiredViewAsType(source, R.id.health_profile_option_name, "field 'optionName'", OpenSansTextView.class);
    target.optionState = Utils.findRequiredViewAsType(source, R.id.health_profile_option_state, "field 'optionState'", OpenSansTextView.class);
  }

  @Override
  public void unbind() {
    HealthProfileViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionName = null;
    target.optionState = null;
  }
}
