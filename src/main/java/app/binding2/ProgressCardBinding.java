/*
 * Builds a ProgressScreenBinding from an inflated layout rooted in a ConstraintLayout, with no
 * variables. mapBindings fills four slots: the root at 0, and at 1 to 3 the progress bar, image
 * button and title text found by the ids in sViewsWithIds. The constructor reorders them into the
 * superclass's button, progress bar, title order. invalidateAll at the end of construction sets
 * one dirty bit and requests a rebind, and executeBindings just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansTextView;

/**
 * Concrete binding without expressions: no tracked fields, and executeBindings() binds nothing and only clears
 * the dirty flags.
 */
public class ProgressCardBinding extends ProgressScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings() is true from construction until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public ProgressCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here: bindings[2] is the button and bindings[1] the progress bar.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ProgressBar) bindings[1]
                , (OpenSansTextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the root's tag now that mapBindings has located the view.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.skin_spot_assessment_us_item_progress_bar, 1);
        sViewsWithIds.put(R.id.skin_spot_assessment_us_item_button, 2);
        sViewsWithIds.put(R.id.skin_spot_assessment_us_item_title_text, 3);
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
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the local field count passed to the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
