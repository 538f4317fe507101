/*
 * Connects the activity's annotated fields and click handlers to the inflated layout, after the
 * base class binding has run. The constructor looks up each id in the source view, casts it to the
 * field's type and assigns it straight into the activity, so those fields must not be private. A
 * missing or wrongly typed view makes the lookup throw. Three views get debounced click listeners
 * that call onProfilePictureClicked, onEmailClick and onSaveButtonClicked.
 */
package com.draretro.ui.domains.settings.account;

import com.draretro.R;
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

public class AccountDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountDetailsActivity target;

  /**
   * Each of these holds a view that received a click listener.
   */
  private View profilePictureView;

  private View saveButtonView;

  private View emailView;

  public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_profile_picture, "field 'profilePicture' and method 'onProfilePictureClicked'");
    target.profilePicture = Utils.castView(view, R.id.account_profile_picture, "field 'profilePicture'", ImageView.class);
    profilePictureView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // opens one chooser or starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onProfilePictureClicked();
      }
    });
    // Bound without a click handler; only the profile picture itself opens the photo options.
    target.editProfilePicture = Utils.findRequiredViewAsType(source, R.id.account_edit_profile_picture, "field 'editProfilePicture'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.account_first_name, "field 'firstNameEt'", EditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.account_last_name, "field 'lastNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_email, "field 'emailTv' and method 'onEmailClick'");
    target.emailTv = Utils.castView(view, R.id.account_email, "field 'emailTv'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEmailClick();
      }
    });
    target.dateOfBirthInput = Utils.findRequiredViewAsType(source, R.id.account_birthdate, "field 'dateOfBirthInput'", TextView.class);
    // Bound as a plain View; its click listener is set in onCreate, not here.
    target.birthdayContainer = Utils.findRequiredView(source, R.id.account_birthdate_container, "field 'birthdayContainer'");
    target.radioButtonMale = Utils.findRequiredViewAsType(source, R.id.account_gender_male, "field 'radioButtonMale'", RadioButton.class);
    target.radioButtonFemale = Utils.findRequiredViewAsType(source, R.id.account_gender_female, "field 'radioButtonFemale'", RadioButton.class);
    target.radioButtonOther = Utils.findRequiredViewAsType(source, R.id.account_gender_other, "field 'radioButtonOther'", RadioButton.class);
    target.firstNameSection = Utils.findRequiredViewAsType(source, R.id.account_first_name_section, "field 'firstNameSection'", LinearLayout.class);
    target.lastNameSection = Utils.findRequiredViewAsType(source, R.id.account_last_name_section, "field 'lastNameSection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.account_save, "method 'onSaveButtonClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveButtonClicked();
      }
    });
  }
}
