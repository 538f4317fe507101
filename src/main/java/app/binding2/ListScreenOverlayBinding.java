/*
 * Concrete binding for the list screen layout with no variables and no expressions. It only
 * locates eight views and passes them to ListScreenBinding2. The dirty mask still follows the
 * usual cycle: invalidateAll sets it to 0x1 and executeBindings clears it. hasPendingBindings
 * therefore reports true only between an invalidation and the next execution.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.ProgressOverlay;

public class ListScreenOverlayBinding extends ListScreenBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1, the toolbar, is what the superclass receives as footerLayout.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.image_view, 2);
    sViewsWithIds.put(R.id.message_view, 3);
    sViewsWithIds.put(R.id.progress_overlay, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.fragment_spot_select_assessment_action_button, 7);
  }

  private long dirtyFlags = -1L;

  /**
   * The root view, the only view whose tag the constructor clears.
   */
  private final ConstraintLayout rootLayout;

  public ListScreenOverlayBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ListScreenOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (OpenSansButton) bindings[7]
        , (ProgressOverlay) bindings[4]
        , (RecyclerView) bindings[6]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply, so executing only clears the mask; the lock is the same one
    // invalidateAll and hasPendingBindings use.
    synchronized (this) {
      this.dirtyFlags = 0;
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
    /**
     * No variable id is accepted, so every call returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
