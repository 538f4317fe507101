/*
 * Binds a five-view input layout that has no variables and no observed fields. The constructor
 * finds the views by their binding tags, hands them to InputFieldBinding, clears the tags and
 * schedules one pass, and that pass only resets the dirty flags.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of text_input_component: a label, a text input inside its layout, and a hint
 * line under it.
 */
public class TextInputComponentBinding extends InputFieldBinding {

  /**
   * All bits are set, so hasPendingBindings is true even before the constructor's invalidateAll
   * narrows the flags to 0x1.
   */
  private long mDirtyFlags = -1L;

  public TextInputComponentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private TextInputComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. The views go in by tag index, so the edit text at index 3 comes before
    // its layout at index 2.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.draretro.ui.components.OpenSansTextView) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.draretro.ui.components.OpenSansBoldTextView) bindings[4]);
    // The root keeps no tag once bound, like every bound view.
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
    // No variables exist here, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
