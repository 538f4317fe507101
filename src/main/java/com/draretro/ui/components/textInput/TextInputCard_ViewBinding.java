/*
 * Binds TextInputCard's five view fields to ids from the shared card layout and clears them on
 * unbind. The input uses the passwordInput id, the icon uses the showPassword id and the message
 * uses the wrongPassword id. Each lookup throws an exception naming the field if the view is
 * missing.
 */
package com.draretro.ui.components.textInput;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;

public class TextInputCard_ViewBinding implements Unbinder {
  private TextInputCard target;

  public TextInputCard_ViewBinding(TextInputCard target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label,
        "field 'label'", OpenSansTextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.passwordInput,
        "field 'input'", EditText.class);
    target.underline = Utils.findRequiredView(source, R.id.underline,
        "field 'underline'");
    target.verificationIcon = Utils.findRequiredViewAsType(source, R.id.showPassword,
        "field 'verificationIcon'", ImageView.class);
    target.invalidInputTv = Utils.findRequiredViewAsType(source, R.id.wrongPassword,
        "field 'invalidInputTv'", OpenSansTextView.class);
  }

  @Override
  public void unbind() {
    TextInputCard target = this.target;
    // Calling unbind twice throws; with no click listener to detach here, only the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.input = null;
    target.underline = null;
    target.verificationIcon = null;
    target.invalidInputTv = null;

  }
}
