/*
 * Concrete ViewPagerBinding over a RelativeLayout root with six slots: the root at 0 and five
 * views found by id. It wires the page indicator, the lockable pager and the previous and next
 * buttons into the base fields. It has no variables or observed fields, and its binding pass only
 * clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class PagerControlsBinding extends ViewPagerBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.questionCpi, 1);
    sViewsWithIds.put(R.id.questionPager, 2);
    sViewsWithIds.put(R.id.question_buttons, 3);
    sViewsWithIds.put(R.id.questionPreviousButton, 4);
    sViewsWithIds.put(R.id.questionNextButton, 5);
  }
  // views
  private final RelativeLayout mboundView0;

  public PagerControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PagerControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base parameters run linearLayout, pageIndicator, confirmButton, viewPager, cancelButton. So
    // slot 5 (questionNextButton) becomes confirmButton, slot 4 (questionPreviousButton) becomes
    // cancelButton, and slot 3 (question_buttons) is the LinearLayout.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (com.viewpagerindicator.CirclePageIndicator) bindings[1]
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[5]
        , (com.draretro.ui.base.LockableViewPager) bindings[2]
        , (com.draretro.ui.components.OpenSansButton) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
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
     * No variables are declared, so setVariable always returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
