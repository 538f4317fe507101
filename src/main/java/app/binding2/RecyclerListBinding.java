/*
 * Binds a list screen layout that has no variables or observed data. It locates twelve views,
 * hands eleven of them to the parent binding and keeps the root. Its dirty flag only records that
 * a first pass is owed, and a binding pass makes no view changes, so nothing in these views is set
 * from here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerListBinding extends ListScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root,
     * so the ids take slots 1 through 11.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controls, 1);
        sViewsWithIds.put(R.id.prompt_icon, 2);
        sViewsWithIds.put(R.id.sorting_buttons, 3);
        sViewsWithIds.put(R.id.sort_by, 4);
        sViewsWithIds.put(R.id.group_buttons, 5);
        sViewsWithIds.put(R.id.group_by_file, 6);
        sViewsWithIds.put(R.id.group_by_day, 7);
        sViewsWithIds.put(R.id.files_container, 8);
        sViewsWithIds.put(R.id.group_by_time, 9);
        sViewsWithIds.put(R.id.group_by_diagnosis, 10);
        sViewsWithIds.put(R.id.delete_button, 11);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 12 slots, one more than the highest slot in the id map, because the
        // private constructor needs the filled array for its super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken by slot: bindings[2] is the view with id prompt_icon and goes
        // first, and bindings[8] is files_container. The 0 tells the base class this binding
        // observes no local fields.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (com.draretro.ui.components.OpenSansTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (com.draretro.ui.components.OpenSansTextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.draretro.ui.components.OpenSansBoldButton) bindings[11]
                , (com.draretro.ui.components.ProgressOverlay) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // root so it can be looked up from the view.
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so hasPendingBindings returns true
        // until the next executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Reports every variable id as accepted, although nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; there are no view updates to make.
            mDirtyFlags = 0;
        }
    }
}
