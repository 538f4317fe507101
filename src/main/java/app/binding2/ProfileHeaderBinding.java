/*
 * Concrete binding for a header with a title, icon, subtitle and primary button, handed to
 * ButtonsBaseBinding. No variable is bound, so executeBindings only clears the dirty mask and
 * setVariable refuses every id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ProfileHeaderBinding extends ButtonsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 come from these ids and slot 0 is the root, which gives the 5 slots requested
    // from mapBindings.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.onboarding_icon_view, 2);
    sViewsWithIds.put(R.id.onboarding_subtitle_text, 3);
    sViewsWithIds.put(R.id.onboarding_primary_button, 4);
  }

  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the superclass in descending order, 4 down to 1, following its parameter order
    // rather than the slot numbers.
    super(bindingComponent, root, 0
        , (OpenSansBoldButton) bindings[4]
        , (OpenSansTextView) bindings[3]
        , (ImageView) bindings[2]
        , (OpenSansBoldTextView) bindings[1]
    );
    // The root, slot 0, is kept in this class and is the only view whose tag is cleared.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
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
      // 0x1 is the only bit this binding ever uses.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
    /**
     * Returns false for every id, because this binding has nothing that can be set.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
