/*
 * Binds a scroll view layout that includes one card-content header and has no variables. The
 * included view is found through the id map, wrapped with CardContentBinding.bind and handed to
 * the base class. The dirty flag only records whether the first, empty, binding pass has run.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeaderBinding3 extends HeaderBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the included header view. Slot 0 is the root scroll view, filled from its
        // binding tag.
        sViewsWithIds.put(R.id.header_include, 1);
    }

    private final ScrollView scrollView;

    private long mDirtyFlags = -1L;

    public HeaderBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HeaderBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The header is wrapped only when slot 1 was filled; otherwise the base field receives
        // null.
        super(bindingComponent, root, 0, (bindings[1] != null) ? CardContentBinding.bind((View) bindings[1]) : null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit is enough. It only keeps hasPendingBindings true
                // until the next pass.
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass just clears the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
  /**
   * No variables exist, so every id is rejected with false.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
