/*
 * Abstract data-binding holder for a form with six radio options in a group, a checkbox, a
 * free-text field with error and helper texts, a title, a submit button and an included toolbar
 * binding, plus a bindable DeleteAccountViewModel. The constructor only stores the views a
 * subclass passes in. setFormData is the abstract entry point a subclass provides for assigning
 * the model.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansRadioButton;
import com.draretro.ui.components.OpenSansTextView;

import com.draretro.ui.domains.settings.account.DeleteAccountViewModel;

public abstract class RadioFormBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final OpenSansRadioButton optionOne;
  
  @NonNull
  public final OpenSansRadioButton optionTwo;

  @NonNull
  public final OpenSansRadioButton optionThree;

  @NonNull
  public final OpenSansRadioButton optionFour;

  @NonNull
  public final OpenSansRadioButton optionFive;

  @NonNull
  public final OpenSansRadioButton optionSix;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final OpenSansBoldButton submitButton;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final OpenSansTextView titleText;

  @NonNull
  public final IconTitleBinding toolbar;

  @Bindable
  protected DeleteAccountViewModel viewModel;

  /**
   * Options three to six come after the text views in the parameter list, with optionGroup after
   * them, so callers must follow this order rather than the field order; swapping two same-typed
   * radio buttons would still compile and bind the wrong view.
   */
  protected RadioFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             CheckBox checkBox, OpenSansRadioButton optionOne,OpenSansRadioButton optionTwo,
                             TextInputEditText inputField, TextView errorText, OpenSansBoldButton submitButton,
                             TextView helperText, OpenSansTextView titleText, OpenSansRadioButton optionThree,
                             OpenSansRadioButton optionFour, OpenSansRadioButton optionFive, OpenSansRadioButton optionSix,
                             RadioGroup optionGroup,IconTitleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.inputField = inputField;
    this.errorText=errorText;
    this.submitButton=submitButton;
    this.helperText=helperText;
    this.titleText=titleText;
    this.optionThree=optionThree;
    this.optionFour=optionFour;
    this.optionFive=optionFive;
    this.optionSix=optionSix;
    this.optionGroup=optionGroup;
    this.toolbar = toolbar;
  }

  public abstract void setFormData(@Nullable DeleteAccountViewModel formData);
}
