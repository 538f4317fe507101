/*
 * Binds a layout whose root is the single ImageView exposed by IconBinding: mapBindings fills one
 * slot, and the private constructor hands it to the parent, clears its tag, links the root and
 * marks the binding dirty. Nothing is observed and no variables exist, so the binding pass only
 * resets the flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageOnlyBinding extends IconBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsSparse;
    static {
        includedLayouts = null;
        // Both null: there are no includes and no views found by id, since the root at slot 0 is
        // the only view.
        viewIdsSparse = null;
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() has run once.
     */
    private long dirtyFlags = -1L;

    public ImageOnlyBinding(DataBindingComponent component, View view) {
        // Array size 1 holds just the root ImageView.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, includedLayouts, viewIdsSparse));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
        dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
    @Override
    protected void executeBindings(){
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    private ImageOnlyBinding(DataBindingComponent component, View view,
            Object[] bindings) {
        super(component, view, 0
            , (ImageView) bindings[0]
            );
        this.icon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Returns false for every id because the layout declares no variables.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
