/*
 * Binds the four views of SVPopupContainer by id and clears them on unbind. Every lookup is
 * required, so a layout missing any of the ids fails at bind time with an error naming the field.
 */
package com.draretro.ui.components.dialogs;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.draretro.ui.components.OpenSansTextView;

public class SVPopupContainer_ViewBinding implements Unbinder {
  private SVPopupContainer target;

  public SVPopupContainer_ViewBinding(SVPopupContainer target, View source) {
    this.target = target;

    target.content =
        Utils.findRequiredViewAsType(source, R.id.sv_popup_content, "field 'content'", FrameLayout.class);
    target.title =
        Utils.findRequiredViewAsType(source, R.id.sv_popup_title, "field 'title'", OpenSansTextView.class);
    target.positiveButton =
        Utils.findRequiredViewAsType(source, R.id.sv_popup_positive_button, "field 'positiveButton'", Button.class);
    target.negativeButton =
        Utils.findRequiredViewAsType(source, R.id.sv_popup_negative_button, "field 'negativeButton'", Button.class);
  }

  @Override
  public void unbind() {
    SVPopupContainer target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the fields are cleared; the views stay in the container's hierarchy.
    target.content = null;
    target.title = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
