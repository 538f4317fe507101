package com.draretro.ui.domains.settings.account;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.ui.base.BaseActivity_ViewBinding;

/**
 * Wires AccountDetailsActivity's fields and click handlers. Every lookup is required, so a layout
 * missing any of these ids fails while binding.
 */
public class AccountDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountDetailsActivity target;

  private View profilePictureView;

  private View saveButtonView;

  private View emailView;

  public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // profilePicture and emailTv are also click targets. Each view is looked up once, cast into
    // its field and given its listener.
    view = Utils.findRequiredView(source, 2131361812, "field 'profilePicture' and method 'onProfilePictureClicked'");
    target.profilePicture = Utils.castView(view, 2131361812, "field 'profilePicture'", ImageView.class);
    profilePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onProfilePictureClicked();
      }
    });
    target.editProfilePicture = Utils.findRequiredViewAsType(source, 2131362509, "field 'editProfilePicture'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131363750, "field 'toolbar'", Toolbar.class);
    target.firstNameEt = Utils.findRequiredViewAsType(source, 2131362621, "field 'firstNameEt'", EditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, 2131362807, "field 'lastNameEt'", EditText.class);
    view = Utils.findRequiredView(source, 2131362555, "field 'emailTv' and method 'onEmailClick'");
    target.emailTv = Utils.castView(view, 2131362555, "field 'emailTv'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEmailClick();
      }
    });
    target.dateOfBirthInput = Utils.findRequiredViewAsType(source, 2131362413, "field 'dateOfBirthInput'", TextView.class);
    target.birthdayContainer = Utils.findRequiredView(source, 2131362029, "field 'birthdayContainer'");
    target.radioButtonMale = Utils.findRequiredViewAsType(source, 2131363184, "field 'radioButtonMale'", RadioButton.class);
    target.radioButtonFemale = Utils.findRequiredViewAsType(source, 2131363180, "field 'radioButtonFemale'", RadioButton.class);
    target.radioButtonOther = Utils.findRequiredViewAsType(source, 2131363186, "field 'radioButtonOther'", RadioButton.class);
    target.firstNameSection = Utils.findRequiredViewAsType(source, 2131362622, "field 'firstNameSection'", LinearLayout.class);
    target.lastNameSection = Utils.findRequiredViewAsType(source, 2131362808, "field 'lastNameSection'", LinearLayout.class);
    // The save button has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, 2131363367, "method 'onSaveButtonClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveButtonClicked();
      }
    });
  }
}
