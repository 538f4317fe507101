/*
 * Binds the progress bar of AnalysisDialogFragment from an inflated view and clears the reference
 * again on unbind.
 */
package com.draretro.ui.components.dialogs;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

public class AnalysisDialogFragment_ViewBinding implements Unbinder {
  private AnalysisDialogFragment target;

  public AnalysisDialogFragment_ViewBinding(AnalysisDialogFragment target, View source) {
    this.target = target;

    target.progress =
        Utils.findRequiredViewAsType(source, R.id.analysis_progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AnalysisDialogFragment target = this.target;
    // A second unbind ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.progress = null;
  }
}
