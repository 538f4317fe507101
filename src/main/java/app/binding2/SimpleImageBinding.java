/*
 * Binds a small image card layout that has no variables, using SimpleCardBinding's four fields.
 * mapBindings fills a five-slot array with the root and four id-tagged views, and the private
 * constructor hands the slots to the superclass. A dirty flag marks pending binding passes:
 * invalidateAll sets it and executeBindings clears it, and no view is changed in between.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansTextView;

public class SimpleImageBinding extends SimpleCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four ids take slots 1 to 4 and the root takes slot 0, hence the 5 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.image_subtitle, 3);
        sViewsWithIds.put(R.id.image_frame, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 initially, 1 after the constructor's invalidateAll, and 0 after executeBindings.
     */
    private long   dirtyFlags = -1L;

    public SimpleImageBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;

            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no change notification is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private SimpleImageBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Slot 3, the R.id.image_subtitle view, is cast only to View and becomes dividerView; slot
        // 4, R.id.image_frame, must be a FrameLayout.
        super(bindings, root, 0, (OpenSansTextView) bindingComponents[1], (ImageView) bindingComponents[2], (FrameLayout) bindingComponents[4], (View) bindingComponents[3]);
        rootLayout = (ConstraintLayout) bindingComponents[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Triggers the first pass, which only resets the flag.
        invalidateAll();
    }
    /**
     * No variables are declared, so every id returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
