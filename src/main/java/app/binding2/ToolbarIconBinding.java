/*
 * Binds a toolbar layout with no variables: it finds three views, gives the slot 1 and slot 2
 * views to IconTitleBinding and keeps the root Toolbar, and its binding passes only clear the
 * dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarIconBinding extends IconTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tb_actionbar takes slot 1 and tv_title takes slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_actionbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    private final Toolbar mToolbar;
    private long mDirtyFlags = -1L;

    public ToolbarIconBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is cast to ImageView and bindings[2] to the bold text view before the parent
        // stores them; a view of any other type in those slots throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.draretro.ui.components.OpenSansBoldTextView) bindings[2]
        );
        this.mToolbar = (androidx.appcompat.widget.Toolbar) bindings[0];
        // Clears the root's tag, then ties this binding to the root view.
        this.mToolbar.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until executeBindings runs and clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts any variable id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
