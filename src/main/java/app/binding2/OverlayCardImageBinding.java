/*
 * Builds an OverlayCardBinding from an inflated root. mapBindings collects five views into slots,
 * with the root at 0 and the ids in sViewsWithIds at 1 to 4, and the constructor passes them to
 * the superclass. Construction ends with invalidateAll, which sets mDirtyFlags to 1 and requests a
 * rebind. The later executeBindings pass only clears the flags, after which hasPendingBindings
 * returns false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

/**
 * Concrete binding without expressions for the overlay card. It tracks no fields, and executeBindings() only
 * clears the dirty flags.
 */
public class OverlayCardImageBinding extends OverlayCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work before the constructor's invalidateAll() call.
     */
    private long mDirtyFlags = -1L;

    public OverlayCardImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OverlayCardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: the title is slot 2 but the last argument, while
        // the subtitle from slot 3 comes second.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (OpenSansTextView) bindings[3]
                , (ProgressOverlay) bindings[4]
                , (OpenSansBoldTextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's tag now that mapBindings has located the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.fragment_email_verified_icon_image, 1);
        sViewsWithIds.put(R.id.fragment_email_verified_title_text, 2);
        sViewsWithIds.put(R.id.fragment_email_verified_subtitle_text, 3);
        sViewsWithIds.put(R.id.progress_overlay, 4);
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

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules the pass rather than running it; until that pass runs, hasPendingBindings
        // stays true.
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Accepts no variables and returns false for every id.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
