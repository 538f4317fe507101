/*
 * Binds a layout rooted at a ScrollView whose bottom_card view, when present, is bound as a
 * CardContentBinding and handed to SingleViewBinding; with no variables or observed fields,
 * rebinding only clears the dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.R;

/**
 * Binding with no observed fields or variables. Bit 1 of dirtyFlags marks only the initial rebind,
 * and executeBindings() just clears it.
 */
public class ScrollContentBinding2 extends SingleViewBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    private final ScrollView scrollView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1 until
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ScrollContentBinding2(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: slot 0 is the root and slot 1 the view VIEW_ID_MAP maps bottom_card
        // to.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private ScrollContentBinding2(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 is null when the layout lacks bottom_card, and then no card binding is passed.
        super(bindingComponent, root, 0
                , (bindings[1] != null) ? CardContentBinding.bind((android.view.View)bindings[1]) : null
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        // Filled at class initialization, so the id is mapped before any constructor calls
        // mapBindings.
        VIEW_ID_MAP.put(R.id.bottom_card, 1);
    }
}
