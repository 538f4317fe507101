/*
 * Concrete binding for the list screen, with no variables. The constructor maps six slots and
 * casts four of them into the superclass fields. It wraps the toolbar slot in its own
 * ToolbarTitleBinding and keeps slot 0 as the LinearLayout root. Its dirty flags only mark whether
 * the first bind is pending, and executeBindings clears them without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.draretro.ui.components.OpenSansTextView;

public class RefreshListScreenBinding extends RefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.cases_rv_list, 4);
        // Slots 1 to 5 are found by ID; slot 0 is the root.
        sViewsWithIds.put(R.id.empty_state_string, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public RefreshListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RefreshListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar slot holds an included layout: it is bound with ToolbarTitleBinding.bind
        // when found, otherwise null reaches mToolbar.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (OpenSansTextView) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            , bindings[1] != null ? ToolbarTitleBinding.bind((View) bindings[1]) : null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing to bind but the initial pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings return false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first rebind request
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Always false; no ids are handled.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
