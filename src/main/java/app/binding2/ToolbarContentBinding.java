/*
 * Concrete binding, built on BaseContentBinding, for a screen layout that includes a toolbar
 * layout and has eleven views with IDs. The constructor maps thirteen slots (the root, the
 * included toolbar binding and the eleven views), registers the toolbar as a contained binding and
 * invalidates both. Two dirty bits track changes: 0x1 when the observed toolbar reports a change
 * and 0x2 for a full invalidation. executeBindings clears them and then runs pending bindings on
 * the toolbar, and lifecycle owners are forwarded to it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ToolbarContentBinding extends BaseContentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, contains one include tagged sv_toolbar, placed in slot 1 and inflated from
    // R.layout.sv_toolbar; 13 is the total slot count later given to mapBindings.
    sIncludes = new IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"sv_toolbar"},
        new int[] {1},
        new int[] {R.layout.sv_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.delete_account_info_hint_text, 2);
    sViewsWithIds.put(R.id.delete_account_info_footer_text, 3);
    sViewsWithIds.put(R.id.delete_account_info_body_icon, 4);
    sViewsWithIds.put(R.id.delete_account_info_body_text, 5);
    sViewsWithIds.put(R.id.delete_account_info_title_icon, 6);
    sViewsWithIds.put(R.id.delete_account_info_title_text, 7);
    sViewsWithIds.put(R.id.delete_account_info_subtitle_icon, 8);
    sViewsWithIds.put(R.id.delete_account_info_subtitle_text, 9);
    sViewsWithIds.put(R.id.delete_account_info_caption_text, 10);
    sViewsWithIds.put(R.id.delete_account_info_confirm_button, 11);
    sViewsWithIds.put(R.id.delete_account_info_cancel_button, 12);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ToolbarContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ToolbarContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves field 0 for observing the toolbar binding, which is why
    // onFieldChange dispatches on localFieldId 0.
    super(bindingComponent, root, 1
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[12]
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[11]
        , (TextView) bindings[10]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (IconTitleBinding) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Must run after super() has stored toolbar; it links the included binding to this one so that
    // its changes reach onFieldChange.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags, so a pending 0x1 from the toolbar is folded into the
      // full invalidation.
      dirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work when only the included toolbar needs rebinding, even if this
    // binding's own flags are 0.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return false;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((IconTitleBinding) object, fieldId);
    }
    return false;
  }
  // Any change of the included toolbar marks this binding dirty
  private boolean onToolbarChanged(IconTitleBinding Toolbar, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and returns true; any other field ID is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Runs after the flags are cleared, so the toolbar's own pending bindings execute as part of
    // this pass.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
}
