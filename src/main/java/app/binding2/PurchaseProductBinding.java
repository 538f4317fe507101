/*
 * Concrete ButtonPanelBinding over a RelativeLayout root whose only dynamic part is an included
 * child binding in slot 1, exposed as header. The parent registers the child with
 * setContainedBinding and observes it as local field 0. It forwards invalidateAll,
 * hasPendingBindings and executeBindings to the child, so a pass on the parent also runs the
 * child's pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class PurchaseProductBinding extends ButtonPanelBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    // The include sits under the view in slot 0, and its binding goes to slot 1. The seven slots
    // cover the root, the include and the five views keyed below.
    sIncludes.setIncludes(0, new String[] {"purchase_product_radio_group"}, new int[] {1}, new int[] {2131558836});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363159, 2);
    sViewsWithIds.put(2131363152, 3);
    sViewsWithIds.put(2131363153, 4);
    sViewsWithIds.put(2131362126, 5);
    sViewsWithIds.put(2131363102, 6);
  }
  // views
  private final RelativeLayout mboundView0;

  public PurchaseProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PurchaseProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1 because the included binding is watched as local field 0, which routes
    // its changes into onFieldChange.
    super(bindingComponent, root, 1
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[5]
        , (com.draretro.ui.components.OpenSansTextView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (com.draretro.ui.components.OpenSansTextView) bindings[4]
        , (HeaderBinding) bindings[1]
        , (com.draretro.ui.components.OpenSansBoldTextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pass is still pending if only the child has dirty flags, even when this binding's own
    // flags are zero.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRadioGroup((HeaderBinding) variable, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets bit 0x1 and reports true. Any other field id is ignored and returns false.
   */
  private boolean onChangeRadioGroup(HeaderBinding RadioGroup, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // radioGroup
    androidx.databinding.ViewDataBinding.executeBindingsOn(this.header);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
