/*
 * Binds a dialog-style layout that has no variables, on top of DialogButtonsBinding. mapBindings
 * collects the root and five id-tagged views into a six-slot array, and the private constructor
 * passes slots 1 to 5 to the superclass by position. A dirty flag, set by invalidateAll and
 * cleared by executeBindings, is the only binding state, and no view is written during a pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ScrollContentBinding5 extends DialogButtonsBinding {

    /**
     * Null, so no nested layout binding is created during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Five ids take slots 1 to 5 after the root's slot 0, matching the 6 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.btnConfirm, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnAction, 4);
        sViewsWithIds.put(R.id.title, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout5;

    /**
     * Begins at -1, becomes 1 in the constructor's invalidateAll, and returns to 0 in
     * executeBindings.
     */
    private long   dirtyFlags5 = -1L;

    public ScrollContentBinding5(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags5 = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags5 != 0) return true;

            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (field count 0), so change callbacks are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags5 = 0;
        }
    }

    private ScrollContentBinding5(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // The casts decide each view's type: slot 2, R.id.btnConfirm, is passed as an
        // OpenSansTextView, and slot 1, R.id.footer, as a ScrollView. If the inflated views
        // differ, a ClassCastException is thrown.
        super(bindings, root, 0, (OpenSansBoldButton) bindingComponents[3], (OpenSansBoldButton) bindingComponents[4], (OpenSansTextView) bindingComponents[2], (OpenSansBoldTextView) bindingComponents[5], (ScrollView) bindingComponents[1]);
        rootLayout5 = (ConstraintLayout) bindingComponents[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to the root view.
        rootLayout5.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets dirtyFlags5.
        invalidateAll();
    }
    /**
     * No variables are declared, so false is returned for any id.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
