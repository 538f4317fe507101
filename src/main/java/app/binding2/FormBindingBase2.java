/*
 * Abstract data-binding base for a form with three text fields. It keeps three TextInputEditText
 * and TextInputLayout pairs plus a helper text view, and seven bindable observables for three
 * texts, three tints and an enabled flag. It declares no setters, so subclasses such as
 * TextInputFormBinding read these protected fields directly when binding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansTextView;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class FormBindingBase2 extends ViewDataBinding {
  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final OpenSansTextView helperText;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputLayout thirdLayout;

  /**
   * Raw MutableLiveData types fix no element type here; TextInputFormBinding assigns them
   * unchecked to typed LiveData locals.
   */
  @Bindable
  protected MutableLiveData firstTextLive;

  @Bindable
  protected MutableLiveData hintTintLive;

  /**
   * strokeTintLive is a MediatorLiveData, so its value may be combined from other LiveData
   * sources.
   */
  @Bindable
  protected androidx.lifecycle.MediatorLiveData strokeTintLive;

  @Bindable
  protected MutableLiveData thirdTextLive;

  /**
   * enabledLive is an ObservableBoolean, not LiveData, so its changes arrive through data-binding
   * property callbacks.
   */
  @Bindable
  protected ObservableBoolean enabledLive;

  @Bindable
  protected MutableLiveData secondTextLive;

  @Bindable
  protected MutableLiveData dividerTintLive;

  protected FormBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText firstInput, TextInputLayout firstLayout, OpenSansTextView helperText,
      TextInputEditText secondInput, TextInputLayout secondLayout, TextInputEditText thirdInput,
      TextInputLayout thirdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.helperText = helperText;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.thirdInput = thirdInput;
    this.thirdLayout = thirdLayout;
  }
}
