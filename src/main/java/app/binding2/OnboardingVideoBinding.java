/*
 * Concrete binding for the onboarding video layout that finds eight views through mapBindings and
 * gives them to OnboardingPagerBinding. There are no variables, so the dirty mask only records
 * whether an invalidation is waiting. invalidateAll sets 0x1 and requests a rebind, and
 * executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.views.AdjustableVideoView;
import com.viewpagerindicator.CirclePageIndicator;

public class OnboardingVideoBinding extends OnboardingPagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 come from ids and slot 0, the container, is found without one, which is why
    // mapBindings is asked for 8 slots.
    sViewsWithIds.put(R.id.video_view, 1);
    sViewsWithIds.put(R.id.page_indicator, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.barrier, 4);
    sViewsWithIds.put(R.id.title_view, 5);
    sViewsWithIds.put(R.id.partner_banner, 6);
    sViewsWithIds.put(R.id.intro_action_button, 7);
  }

  /**
   * Starts with all bits set, so the binding reads as pending until the constructor's
   * invalidateAll replaces the mask with 0x1.
   */
  private long dirtyFlags = -1L;

  public OnboardingVideoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private OnboardingVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Barrier) bindings[4]
        , (OpenSansBoldButton) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (CirclePageIndicator) bindings[2]
        , (ViewPager) bindings[3]
        , (ImageView) bindings[6]
        , (OpenSansTextView) bindings[5]
        , (AdjustableVideoView) bindings[1]
    );
    // Only the container, the one view found without an id, has its tag cleared.
    this.container.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Clearing without reading is enough, because no step depends on which bit was set.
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
     * Rejects every variable id.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
