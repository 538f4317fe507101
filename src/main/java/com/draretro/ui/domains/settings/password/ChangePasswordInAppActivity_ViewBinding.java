/*
 * Finds each bound view in the source by id, casts it to its widget type and stores it on the
 * activity. It then attaches debounced click listeners for the logout button, the forgot link and
 * the submit button. The clickable views are also kept in fields here.
 */
package com.draretro.ui.domains.settings.password;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.textInput.PasswordInputCard;

public class ChangePasswordInAppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePasswordInAppActivity target;

  private View viewLogoutButton;

  private View viewForgotPassword;

  private View viewChangePasswordAction;

  public ChangePasswordInAppActivity_ViewBinding(final ChangePasswordInAppActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, with the quoted field or method named in
    // the message, so a renamed layout id breaks binding as soon as the screen opens.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click listener; castView then checks the widget
    // type.
    view = Utils.findRequiredView(source, R.id.logout_button, "field 'logoutButton' and method 'onLogoutClick'");
    target.logoutButton = Utils.castView(view, R.id.logout_button, "field 'logoutButton'", OpenSansBoldTextView.class);
    viewLogoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick();
      }
    });
    target.changePasswordCurrentPassword = Utils.findRequiredViewAsType(source, R.id.change_password_current_password, "field 'changePasswordCurrentPassword'", OpenSansTextView.class);
    target.currentPasswordInput = Utils.findRequiredViewAsType(source, R.id.current_password_input, "field 'currentPasswordInput'", PasswordInputCard.class);
    view = Utils.findRequiredView(source, R.id.change_password_forgot_password, "field 'changePasswordForgotPassword'");
    target.changePasswordForgotPassword = Utils.castView(view, R.id.change_password_forgot_password, "field 'changePasswordForgotPassword'", OpenSansTextView.class);
    viewForgotPassword = view;
    // The forgot link is wired to onForgotPasswordTextViewPressed here, so a tap starts the
    // profile-update and forgot-password chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordTextViewPressed();
      }
    });
    target.changePasswordNewPassword = Utils.findRequiredViewAsType(source, R.id.change_password_new_password, "field 'changePasswordNewPassword'", OpenSansTextView.class);
    target.newPasswordInput = Utils.findRequiredViewAsType(source, R.id.new_password_input, "field 'newPasswordInput'", PasswordInputCard.class);
    view = Utils.findRequiredView(source, R.id.change_password_action, "field 'changePasswordAction' and method 'onChangePasswordActionButtonPressed'");
    target.changePasswordAction = Utils.castView(view, R.id.change_password_action, "field 'changePasswordAction'", OpenSansButton.class);
    viewChangePasswordAction = view;
    // Debouncing drops a quick repeat tap, so a double tap does not send the change request twice.
    // A button disabled by showNewPasswordError gets no click at all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePasswordActionButtonPressed();
      }
    });
  }
}
