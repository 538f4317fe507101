/*
 * Binds PasswordInputCard's view fields by id, wires the show-password click and clears both on
 * unbind. ButterKnife.bind(this) builds this binder. Each required lookup throws an exception
 * naming the field if the view is missing or of the wrong type.
 */
package com.draretro.ui.components.textInput;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;

public class PasswordInputCard_ViewBinding implements Unbinder {
  private PasswordInputCard target;

  private View showPasswordView;

  public PasswordInputCard_ViewBinding(final PasswordInputCard target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label,
        "field 'label'", OpenSansTextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput,
        "field 'passwordInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.showPassword,
        "field 'showPassword' and method 'showHidePassword'");
    target.showPassword = Utils.castView(view, R.id.showPassword,
        "field 'showPassword'", ImageView.class);
    // The view is kept so unbind can detach its listener; DebouncingOnClickListener ignores repeat
    // clicks that arrive in quick succession.
    showPasswordView = view;
    this.showPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
         target.showHidePassword();
      }
    });
    target.underline = Utils.findRequiredView(source, R.id.underline,
        "field 'underline'");
    target.wrongPassword = Utils.findRequiredViewAsType(source, R.id.wrongPassword,
        "field 'wrongPassword'", OpenSansTextView.class);
  }

  @Override
  public void unbind() {
    PasswordInputCard target = this.target;
    // A second unbind throws because target was already cleared; after the first, the card's view
    // fields are null and the toggle no longer responds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.passwordInput = null;
    target.showPassword = null;
    target.underline = null;
    target.wrongPassword = null;

    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
  }
}
