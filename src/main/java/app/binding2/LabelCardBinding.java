/*
 * Concrete binding for a card with a heading, body text and icon inside a ConstraintLayout. It
 * binds no variables and observes nothing, so its dirty bit only records that a pass is pending.
 * The id table lets mapBindings find the three child views, and the constructor hands them to
 * TextCardBindingBase.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class LabelCardBinding extends TextCardBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // These ids give mapped indexes 1 to 3. Index 0 has no entry here and is the container,
        // whose tag the constructor clears.
        viewsWithIds.put(R.id.body_text, 1);
        viewsWithIds.put(R.id.icon_view, 2);
        viewsWithIds.put(R.id.heading_text, 3);
    }

    private long dirtyFlags = -1L;

    public LabelCardBinding(DataBindingComponent component, View view) {
        // 4 is the array size that covers indexes 0 to 3 read by the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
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
        // No view is written; the pass only clears the flag, so the views keep what the layout
        // gave them.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private LabelCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0, so there are no observed-field slots. The casts must match each
        // view's real class, or construction throws ClassCastException.
        super(component, root, 0, (OpenSansTextView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (OpenSansBoldTextView) bindings[3]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No variable id is accepted, so every call returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
