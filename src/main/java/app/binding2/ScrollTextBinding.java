/*
 * Concrete ScrollContentBinding with three slots: a ScrollView at slot 0 as the root, plus a
 * LinearLayout header at 1 and a content text view at 2, both found by id. It has no variables or
 * observed fields, and its binding pass only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

public class ScrollTextBinding extends ScrollContentBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.health_question_header, 1);
    sViewsWithIds.put(R.id.health_question_content, 2);
  }

  public ScrollTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ScrollTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the content text first, then the header layout, then the ScrollView, which is
    // the reverse of slot order.
    super(bindingComponent, root, 0
        , (com.draretro.ui.components.OpenSansTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ScrollView) bindings[0]
        );
    this.root.setTag(null);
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
     * Every setVariable call returns false, as no variables are declared.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
