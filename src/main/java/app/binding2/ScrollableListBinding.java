/*
 * Concrete ListPanelBinding over a NestedScrollView root with five slots. The root is at 0, and a
 * title text, an image, a subtitle text and a RecyclerView are found by id at 1 through 4. No
 * variables or observed fields exist, so invalidateAll just sets flag 0x1 and executeBindings just
 * clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

public class ScrollableListBinding extends ListPanelBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.text_title, 1);
    sViewsWithIds.put(R.id.skin_tone_sheet_image, 2);
    sViewsWithIds.put(R.id.sheet_subtitle, 3);
    sViewsWithIds.put(R.id.skin_tone_sheet_list, 4);
  }
  // views
  private final androidx.core.widget.NestedScrollView mboundView0;

  public ScrollableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ScrollableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the RecyclerView, image, subtitle and title in that order, which is slots 4,
    // 2, 3, 1. Slots 3 and 1 are both TextView, so swapping them would not fail a cast.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * No variable id is handled, so false is returned.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
