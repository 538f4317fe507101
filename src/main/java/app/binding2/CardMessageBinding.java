/*
 * Binds a card layout that has no variables. mapBindings gathers the root and six id-tagged views
 * into a seven-slot array, and the private constructor passes them to CardItemBinding. Slot 1 is
 * wrapped in its own ToolbarTitleBinding instead of being stored as a plain view. A dirty flag,
 * set by invalidateAll and cleared by executeBindings, is the only binding state.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class CardMessageBinding extends CardItemBinding {

    /**
     * Null, so mapBindings treats the R.id.row view as an ordinary view, and the constructor binds
     * it to ToolbarTitleBinding itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.row, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.card_title, 5);
        sViewsWithIds.put(R.id.frameView, 6);
    }

    /**
     * Set to 1 by the constructor's invalidateAll and reset to 0 by executeBindings, which is the
     * only change a binding pass makes.
     */
    private long   dirtyFlags = -1L;

    public CardMessageBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 7, sIncludes, sViewsWithIds));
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
        // The local field count is 0, so no observable field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private CardMessageBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // contentLayout is slot 0, the root itself, so the tag cleared on the next line is the
        // root's. If no R.id.row view was mapped, toolbarBinding is null instead of the
        // constructor failing.
        super(bindings, root, 0, (CardView) bindingComponents[2], (FrameLayout) bindingComponents[6], (ConstraintLayout) bindingComponents[0], (OpenSansBoldTextView) bindingComponents[5], (OpenSansTextView) bindingComponents[4], (bindingComponents[1] != null) ? ToolbarTitleBinding.bind((View) bindingComponents[1]) : null, (ConstraintLayout) bindingComponents[3]);
        contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which only resets the flag.
        invalidateAll();
    }
  /**
   * No variables are declared, so any id returns false.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
