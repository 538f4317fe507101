/*
 * Concrete binding for a ConstraintLayout root holding an included toolbar and a FrameLayout. It
 * binds no variables and observes nothing. mapBindings fills three slots, using the id table for
 * the toolbar and frame, and the constructor hands them to FrameLayoutBinding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleFrameBinding extends FrameLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The toolbar becomes index 1 and the frame container index 2; index 0 is the root.
        viewsWithIds.put(R.id.profile_add_toolbar, 1);
        viewsWithIds.put(R.id.frame_container, 2);
    }

    private long dirtyFlags = -1L;

    public SimpleFrameBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One marker bit, so hasPendingBindings() reports pending work until executeBindings() clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always false: with zero observed slots, no field change can need a rebind.
        return false;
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
    protected void executeBindings() {
        // The flag is cleared and no view is written.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private SimpleFrameBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0. A missing toolbar view gives a null includedHeader instead of an
        // exception.
        super(component, root, 0, (FrameLayout) bindings[2], (ConstraintLayout) bindings[0], bindings[1] != null ? ToolbarTitleBinding.bind((View) bindings[1]) : null);
        // Only the root's tag is cleared here; the toolbar and frame are located by id.
        constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No variable id is accepted, so every call returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
