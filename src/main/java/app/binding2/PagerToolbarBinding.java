/*
 * Binds a pager-with-toolbar layout to one variable, a click listener for its action button.
 * setClickListener stores the listener and marks a dirty bit; executeBindings later copies it onto
 * the button. Bit 0x1 means the listener changed and 0x2 asks for a full rebind. Both bits are
 * read and cleared together under the object's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PagerToolbarBinding extends ViewPagerToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Four views are found by id into slots 2 to 5. Slot 0 is the root and slot 1 the action
    // button, which makes the six slots passed to mapBindings.
    sViewsWithIds.put(R.id.main_toolbar, 2);
    sViewsWithIds.put(R.id.cards_container, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
    sViewsWithIds.put(R.id.pager_sheet_indicator, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PagerToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PagerToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[1], (android.view.View) bindings[3]
        , (com.viewpagerindicator.CirclePageIndicator) bindings[5], (androidx.appcompat.widget.Toolbar) bindings[2]
        , (com.draretro.ui.base.LockableViewPager) bindings[4]
        );
    this.actionButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts with a full rebind, so the first pass puts the current listener on the button; that
    // listener is null until one is set.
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
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 11 is the variable id that setVariable accepts for this listener.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;

    // 0x3 covers both bits. For example, after setClickListener the flags are 0x1, and 0x1 & 0x3
    // is nonzero, so the button is updated. With no bit set, the button is not touched.
    if ((dirtyFlags & 0x3L) != 0) {
        this.actionButton.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
  flag mapping end*/
  @Override public boolean setVariable(int variableId, Object variable) { if (variableId != 11) return false; setClickListener((android.view.View.OnClickListener) variable); return true; }
}
