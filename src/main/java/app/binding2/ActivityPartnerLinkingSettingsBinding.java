/*
 * Binds activity_partner_linking_settings with no variables. mapBindings collects the tagged views
 * into three slots: the root, the toolbar include and the frame. The include is wrapped in a
 * ToolbarTitleBinding, and both the frame and the toolbar go to FrameWithIncludeBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of activity_partner_linking_settings: a toolbar (tag binding_1, read through
 * ToolbarTitleBinding) over the frame the settings content goes into (binding_2).
 */
public class ActivityPartnerLinkingSettingsBinding extends FrameWithIncludeBinding {

  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets the single bit 0x1.
   * executeBindings then clears it to 0, which is what hasPendingBindings checks.
   */
  private long mDirtyFlags = -1L;

  public ActivityPartnerLinkingSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ActivityPartnerLinkingSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (bindings[1] != null) ? ToolbarTitleBinding.bind((View) bindings[1]) : null);
    // The root keeps no tag once bound, like every bound view.
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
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
    // The layout has no variables, so every id is refused by returning false.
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
