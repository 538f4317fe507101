/*
 * Binds a step screen layout that has no variables or observed data, on top of CheckStepBinding.
 * It finds seven views, hands six of them to the parent and keeps the root as mRootLayout2. A
 * binding pass only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StepIndicatorBinding extends CheckStepBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 6 of the mapBindings array, with slot 0 the root; these slot numbers
     * are the indexes the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controls, 1);
        sViewsWithIds.put(R.id.step_title, 2);
        sViewsWithIds.put(R.id.step_indicator, 3);
        sViewsWithIds.put(R.id.cl_indicator, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.container, 6);
    }

    private final ConstraintLayout mRootLayout2;
    private long mDirtyFlags = -1L;

    public StepIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StepIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go by slot into CheckStepBinding's parameter order; for example, bindings[5], id
        // icon, becomes icon, and bindings[1], id controls, becomes toolbar.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (com.draretro.ui.domains.check.CheckStepIndicator) bindings[4]
                , (com.draretro.ui.components.OpenSansBoldTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // The root ConstraintLayout is kept in mRootLayout2, separate from the parent's
        // mRootLayout, which receives the slot 3 view.
        this.mRootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout2.setTag(null);
        this.setRootTag(root);
        // Schedules a first pass, which does nothing but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the first pass as owed, so hasPendingBindings returns true until
            // executeBindings clears it.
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
        // Every id is reported as accepted, with nothing stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no change can make this return true.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
