/*
 * Binds a layout whose LinearLayout root holds a frame container and a toolbar view wrapped in a
 * ToolbarTitleBinding, with no variables or expressions. mapBindings fills three slots: the root
 * at 0 and the ids listed in sViewsWithIds at 1 and 2. The constructor hands slots 2 and 1 to
 * FrameWithIncludeBinding. After that the usual invalidateAll, requestRebind and executeBindings
 * cycle only sets and clears mDirtyFlags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding2.FrameWithIncludeBinding;

/**
 * Concrete binding without expressions: it tracks no fields (local count 0), and executeBindings() only clears
 * the dirty flags.
 */
public class IncludedContentBinding extends FrameWithIncludeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work even before the constructor's call to invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public IncludedContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludedContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the toolbar view is absent, the nested binding is passed as null rather than causing
        // a throw.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (bindings[1] != null) ? ToolbarTitleBinding.bind((View) bindings[1]) : null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's tag now that mapBindings has located the view.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // These slot numbers must match the indices the constructor reads from bindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.frame_container, 2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
