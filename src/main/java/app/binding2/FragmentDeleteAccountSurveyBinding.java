/*
 * Maps the 15 binding slots of the delete-account survey onto RadioFormBinding's typed fields,
 * with slot 14 holding the included toolbar's binding rather than a view. A view model arrives
 * through setFormData, directly or via setVariable, which marks it dirty and schedules a rebind.
 * executeBindings then only clears the dirty flags, so no view value is written from the view
 * model here. The lifecycle owner is passed on so the screen and its toolbar share one owner.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_delete_account_survey: the check box (binding_1), the option group
 * (binding_2) with six options (binding_3..8), the free-text input (binding_9) with its error
 * (binding_10) and helper (binding_11) lines, submit (binding_12), the title (binding_13) and the
 * included sv_toolbar.
 */
public class FragmentDeleteAccountSurveyBinding extends RadioFormBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The root (slot 0) contains one include: the sv_toolbar layout, whose binding goes into slot
    // 14.
    sIncludes.setIncludes(0, new String[] {"sv_toolbar"}, new int[] {14}, new int[] {R.layout.sv_toolbar});
  }

  /**
   * Starts with every bit set so hasPendingBindings is true before the first pass; the
   * constructor's invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentDeleteAccountSurveyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, null));
  }

  private FragmentDeleteAccountSurveyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by position, so this order must match the superclass constructor; slot 14
    // is a binding, not a view, and is left out of the tag clearing below.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (com.draretro.ui.components.OpenSansRadioButton) bindings[3]
        , (com.draretro.ui.components.OpenSansRadioButton) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (com.draretro.ui.components.OpenSansTextView) bindings[13]
        , (com.draretro.ui.components.OpenSansRadioButton) bindings[5]
        , (com.draretro.ui.components.OpenSansRadioButton) bindings[6]
        , (com.draretro.ui.components.OpenSansRadioButton) bindings[7]
        , (com.draretro.ui.components.OpenSansRadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[2]
        , (IconTitleBinding) bindings[14]);
    // The root keeps no tag once bound, like every bound view.
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[8]).setTag(null);
    ((View) bindings[9]).setTag(null);
    ((View) bindings[10]).setTag(null);
    ((View) bindings[11]).setTag(null);
    ((View) bindings[12]).setTag(null);
    ((View) bindings[13]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setFormData(@Nullable com.draretro.ui.domains.settings.account.DeleteAccountViewModel formData) {
    this.viewModel = formData;
    synchronized (this) {
      // Bit 0x2 marks a new view model; invalidateAll's 0x1 marks a full rebind.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar is a separate binding, so without this it would not observe its
    // LiveData with this screen's owner.
    if (toolbar != null) {
      toolbar.setLifecycleOwner(lifecycleOwner);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Only the viewModel id is accepted; any other id returns false, and a value of another type
    // fails the cast.
    if (BR.viewModel == variableId) {
      setFormData((com.draretro.ui.domains.settings.account.DeleteAccountViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (zero local fields), so no change is handled here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing under the same lock as the setters keeps hasPendingBindings false until the next
    // setFormData or invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
