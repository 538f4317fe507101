/*
 * Concrete binding for ActionButtonBinding that finds its three views through mapBindings and
 * wires a click listener onto the button. setClickListener stores the listener and sets dirty bit
 * 0x1, and invalidateAll sets bit 0x2. Both schedule a rebind. executeBindings then reads and
 * clears the bits under the object lock, and calls setOnClickListener if either bit was set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

public class ClickableButtonBinding extends ActionButtonBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the title view is located by id, into slot 2. Slot 0 is the root container and slot 1
    // is the button.
    sViewsWithIds.put(R.id.fragment_health_journey_result_title_text, 2);
  }

  public ClickableButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ClickableButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.draretro.ui.components.OpenSansTextView) bindings[2]
        );
    this.actionButton.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
  @Override
  public void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // Mask 0x3 covers both bits. Flags of 0x3 after construction plus setClickListener, or 0x1
    // after a later setClickListener alone, both apply the current listener, which may be null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  @Override public boolean setVariable(int variableId, Object variable) {
    if (12 == variableId) { setClickListener((View.OnClickListener) variable); return true; }
    return false;
  }
}
