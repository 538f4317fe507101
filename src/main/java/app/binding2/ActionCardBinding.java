/*
 * Binds a card layout whose only dynamic value is a click listener for its action button. The
 * other views are just located and handed to ToggleBaseBinding. Setting a listener, directly or
 * through setVariable with id 17, sets bit 0x1 and requests a rebind. executeBindings later reads
 * and clears the dirty mask under a lock and copies the listener onto the button.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;

public class ActionCardBinding extends ToggleBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array; slots 0 and 1 have no entry here and are found
   * without ids.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.right_icon, 2);
    sViewsWithIds.put(R.id.view_popup_onboarding_b2b_container, 3);
    sViewsWithIds.put(R.id.label, 4);
    sViewsWithIds.put(R.id.left_icon, 5);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;

  public ActionCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (OpenSansBoldButton) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
    );
    // Only the two views found without ids have their tags cleared.
    this.actionButton.setTag(null);
    this.bottomLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = ActionCardBinding.this.clickListener;
    // 0x3 covers both the listener bit 0x1 and the invalidate bit 0x2, so a fresh binding runs
    // this step even if no listener was ever set, and the button then gets a null listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 on its own still passes the
      // 0x3 check.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, so the caller can tell that this binding does not take that
    // variable.
    if (17 == variableId) { setClickListener((View.OnClickListener) variable); return true; }
    return false;
  }
}
