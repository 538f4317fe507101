/*
 * Concrete data binding for a layout with a start image, a title and a container holding primary
 * and secondary buttons. The constructor maps the inflated tree into six slots and passes five of
 * them to DualButtonBinding, keeping slot 0 as the root. With no variables or observed fields, the
 * dirty flag only records whether the initial bind has run, and executeBindings just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContentLayoutBinding extends DualButtonBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view ID to its slot in the bindings array; slot 0 is the root, so indices run from
    // 1 to 5 and mapBindings is sized 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.start_image, 1);
    sViewsWithIds.put(R.id.buttons_container, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.button_secondary, 4);
    sViewsWithIds.put(R.id.button_primary, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to bit 0x1.
   */
  private long dirtyFlags = -1L;

  public ContentLayoutBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ContentLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means nothing observable is registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[5]
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (com.draretro.ui.components.OpenSansTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return false;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
