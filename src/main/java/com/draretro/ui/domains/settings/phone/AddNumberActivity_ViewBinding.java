/*
 * Binds the add-number screen's layout views into fields of AddNumberActivity and wires three
 * click handlers: the submit button, the resend-code text and the SMS switch. The constructor runs
 * once per bound layout. It lets the base binding handle its share first, then looks up each view
 * by id, checks its type and assigns it to the activity's field. A missing id or a wrong view type
 * makes the lookup throw, so the layout and the activity fields must stay in step.
 */
package com.draretro.ui.domains.settings.phone;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class AddNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; it is captured as final in the constructor so the click
   * listeners can call back into it.
   */
  private AddNumberActivity target;

  /**
   * Raw view references for the three clickable views; each ends up pointing at the same object as
   * the matching typed field.
   */
  private View smsSwitchView;

  private View resendCodeView;

  private View submitButtonView;

  public AddNumberActivity_ViewBinding(final AddNumberActivity target, View source) {
    // Called before any lookup so the fields declared by the base binding are set first.
    super(target, source);

    this.target = target;

    View view;
    target.confirmationContainer = Utils.findRequiredViewAsType(source, R.id.thank_you_confirmation_container, "field 'confirmationContainer'", LinearLayout.class);
    target.phoneContainerLl = Utils.findRequiredViewAsType(source, R.id.phone_container_ll, "field 'phoneContainerLl'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the description names both in the
    // error if the id is absent; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onSendCodeOrVerifyClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself, so
    // a quick double tap does not send or verify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeOrVerifyClicked();
      }
    });
    target.confirmationCode = Utils.findRequiredViewAsType(source, R.id.thank_you_confirmation_code_edit_text_id, "field 'confirmationCode'", EditText.class);
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.countryCodeSpinner, "field 'countryCode'", Spinner.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneInputLayout'", EditText.class);
    // Underline views are bound as plain View because no narrower type is needed.
    target.phoneInputLine = Utils.findRequiredView(source, R.id.phone_number_underline, "field 'phoneInputLine'");
    target.phoneErrorMsg = Utils.findRequiredViewAsType(source, R.id.phone_error_msg, "field 'phoneErrorMsg'", TextView.class);
    target.confirmationCodeUnderLine = Utils.findRequiredView(source, R.id.confirmation_code_underline, "field 'confirmationCodeUnderLine'");
    target.confirmationCodeErrorMsg = Utils.findRequiredViewAsType(source, R.id.confirmation_code_error_msg, "field 'confirmationCodeErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.not_received_sms_tv, "field 'resendCodeTv' and method 'onResendCodeButtonClicked'");
    target.resendCodeTv = Utils.castView(view, R.id.not_received_sms_tv, "field 'resendCodeTv'", OpenSansBoldTextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendCodeButtonClicked();
      }
    });
    target.verifyCodeImage = Utils.findRequiredViewAsType(source, R.id.verify_code_image, "field 'verifyCodeImage'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.animatedSection = Utils.findRequiredViewAsType(source, R.id.animated_container, "field 'animatedSection'", LinearLayout.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", OpenSansTextView.class);
    // The switch reacts through a click listener, so checkedSms runs on user taps but not when
    // code calls setChecked.
    view = Utils.findRequiredView(source, R.id.activate_sms_switch, "field 'activateSmsSwitch' and method 'checkedSms'");
    target.activateSmsSwitch = Utils.castView(view, R.id.activate_sms_switch, "field 'activateSmsSwitch'", SwitchCompat.class);
    smsSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkedSms();
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.add_number_bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbarTv'", OpenSansTextView.class);
  }
}
