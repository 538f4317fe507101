/*
 * Binds a ResetPasswordViewModel to the reset-password form in both directions. A TextWatcher
 * copies each edit into emailValue, while executeBindings observes emailValue and emailValidation
 * and pushes their values into the input and the submit button. Changes reach the rebind pass as
 * bits in mDirtyFlags: setViewModel sets the view-model bit and onFieldChange sets the bit of
 * whichever LiveData changed. executeBindings clears the bits and redoes only the parts whose bits
 * were set, and clicks go to the view model current at click time.
 */
package app.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.google.android.material.textfield.TextInputEditText;

import account.ResetPasswordViewModel;

/**
 * The binding of fragment_reset_password: a back icon (binding_1) that calls triggerReset, the
 * e-mail input (binding_2) two-way bound to the view model's emailValue, and the submit button
 * (binding_3), enabled by emailValidation, that calls submitReset. The title (binding_4) keeps its
 * layout text.
 */
public class FragmentResetPasswordBinding extends ViewDataBinding {
  public final ImageView backButton;
  public final TextInputEditText emailInput;
  public final OpenSansBoldButton submitButton;
  public final OpenSansBoldTextView titleText;

  @Nullable
  private ResetPasswordViewModel mViewModel;

  /** 0x1 emailValue, 0x2 emailValidation, 0x4 viewModel. */
  private long mDirtyFlags = -1L;

  public FragmentResetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FragmentResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 tracks emailValue and slot 1 tracks emailValidation.
    super(bindingComponent, root, 2);
    ((View) bindings[0]).setTag(null);
    this.backButton = (ImageView) bindings[1];
    this.backButton.setTag(null);
    this.emailInput = (TextInputEditText) bindings[2];
    this.emailInput.setTag(null);
    this.submitButton = (OpenSansBoldButton) bindings[3];
    this.submitButton.setTag(null);
    this.titleText = (OpenSansBoldTextView) bindings[4];
    this.titleText.setTag(null);
    setRootTag(root);
    // The input writes every edit back into emailValue.
    this.emailInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Edits made before a view model is set are not written anywhere.
        ResetPasswordViewModel viewModel = mViewModel;
        if (viewModel == null) {
          return;
        }
        String text = s.toString();
        MutableLiveData<String> email = viewModel.getEmailValue();
        // Writing only on a real difference breaks the loop. Typing "ab" sets emailValue to "ab",
        // and the rebind then sees the input already shows "ab" and skips setText, so the cursor
        // stays put and this watcher does not fire again.
        if (!text.equals(email.getValue())) {
          email.setValue(text);
        }
      }
    });
    this.backButton.setOnClickListener(v -> {
      // Reading the field at click time means a later setViewModel takes effect without new
      // listeners.
      ResetPasswordViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.triggerReset();
      }
    });
    this.submitButton.setOnClickListener(v -> {
      ResetPasswordViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.submitReset();
      }
    });
    invalidateAll();
  }

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x7L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((ResetPasswordViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only BR._all changes mark a bit; any other field id is ignored.
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      // Slot 0 (emailValue) maps to 0x1 and any other slot to 0x2; returning true asks the base
      // class for a rebind.
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the flags under one lock means a change arriving during this pass sets
    // fresh bits for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ResetPasswordViewModel viewModel = mViewModel;
    LiveData<String> email = viewModel == null ? null : viewModel.getEmailValue();
    LiveData<Boolean> valid = viewModel == null ? null : viewModel.getEmailValidation();
    // 0x5 covers emailValue or a new view model; re-registering slot 0 moves the observer to the
    // current LiveData, or drops it when the view model is null.
    if ((dirtyFlags & 0x5L) != 0) {
      updateLiveDataRegistration(0, email);
      String value = email == null ? null : email.getValue();
      String shown = emailInput.getText() == null ? "" : emailInput.getText().toString();
      // A null value leaves the shown text unchanged.
      if (value != null && !value.equals(shown)) {
        emailInput.setText(value);
      }
    }
    // 0x6 covers emailValidation or a new view model; a null or false value disables submit.
    if ((dirtyFlags & 0x6L) != 0) {
      updateLiveDataRegistration(1, valid);
      Boolean enabled = valid == null ? null : valid.getValue();
      submitButton.setEnabled(Boolean.TRUE.equals(enabled));
    }
  }
}
