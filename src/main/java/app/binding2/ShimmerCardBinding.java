/*
 * Concrete binding for a shimmer placeholder card with a ConstraintLayout root. The constructor
 * maps the view tree into nine slots, hands eight of them to ShimmerBaseBinding and keeps slot 0
 * as the root. It declares no variables or observed fields, so its dirty flag only records whether
 * the initial bind has run, and executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ShimmerCardBinding extends ShimmerBaseBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots are numbered by this table, not by the base constructor's parameter order; for
    // example, label_primary is slot 7 but is passed fifth, as labelPrimary.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmer_image_layout, 1);
    sViewsWithIds.put(R.id.icon_secondary, 2);
    sViewsWithIds.put(R.id.icon_tertiary, 3);
    sViewsWithIds.put(R.id.label_secondary, 4);
    sViewsWithIds.put(R.id.icon_primary, 5);
    sViewsWithIds.put(R.id.label_tertiary, 6);
    sViewsWithIds.put(R.id.label_primary, 7);
    sViewsWithIds.put(R.id.label_quaternary, 8);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ShimmerCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ShimmerCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type in the layout; a mismatch fails with ClassCastException
    // during construction.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first bind, so hasPendingBindings reports true until executeBindings resets the
    // flag to 0.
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
