/*
 * Wraps a scrolling layout of marker images, marker labels, two note buttons and a title view,
 * with no bound variables. The constructor maps views into ten slots and hands them to the
 * superclass. executeBindings has nothing to write and only clears the dirty flags. setVariable
 * rejects every id, so the only state kept here is whether a rebind is still pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollContentBinding4 extends OptionsGridBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Nine ids fill slots 1 to 9 and the root NestedScrollView takes slot 0, which is why
    // mapBindings is asked for 10 slots.
    sViewsWithIds.put(R.id.options_grid, 1);
    sViewsWithIds.put(R.id.observation_marker_first, 2);
    sViewsWithIds.put(R.id.feature_marker_first, 3);
    sViewsWithIds.put(R.id.observation_marker_second, 4);
    sViewsWithIds.put(R.id.feature_marker_second, 5);
    sViewsWithIds.put(R.id.observation_marker_third, 6);
    sViewsWithIds.put(R.id.feature_marker_third, 7);
    sViewsWithIds.put(R.id.observation_note, 8);
    sViewsWithIds.put(R.id.feature_note, 9);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public ScrollContentBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ScrollContentBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass arguments follow its parameter order, not slot order. Slot 9 (feature_note) goes
    // first, slot 8 (observation_note) second, and slot 1 (options_grid) last.
    super(bindingComponent, root, 0
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[9], (com.draretro.ui.components.OpenSansBoldButton) bindings[8]
        , (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6], (com.draretro.ui.components.OpenSansTextView) bindings[3]
        , (com.draretro.ui.components.OpenSansTextView) bindings[5], (com.draretro.ui.components.OpenSansTextView) bindings[7]
        , (com.draretro.ui.components.OpenSansBoldTextView) bindings[1]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Only the root has its tag cleared here; the other nine views were found by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag and marks a full rebind. Since executeBindings writes nothing, its
      // one effect is that hasPendingBindings reports true until the next pass clears it.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
