/*
 * Binds an inflated row layout to typed view fields and declares no data variables. The public
 * constructor collects the root and seven id-tagged views into an eight-slot array. The private
 * constructor passes those slots to the ActionRowBinding2 fields. A single dirty flag tracks
 * whether a binding pass is pending: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without writing to any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public class ActionPanelBinding extends ActionRowBinding2 {

    /**
     * Null because no included layouts are declared, so mapBindings finds only views marked by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * seven ids need eight slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.end_icon, 1);
        sViewsWithIds.put(R.id.left_panel, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.detail, 4);
        sViewsWithIds.put(R.id.start_icon, 5);
        sViewsWithIds.put(R.id.right_panel, 6);
        sViewsWithIds.put(R.id.action_button, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll replaces it with 1, and
     * executeBindings later resets it to 0.
     */
    private long   dirtyFlags = -1L;

    public ActionPanelBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock, so a rebind request and a binding
        // pass running on different threads see the same value.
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
        // The local field count passed to the superclass is 0, so nothing is observed and a change
        // callback never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ActionPanelBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Each field takes its slot by position, not by id name: actionButton gets slot 7, the
        // R.id.action_button view, and leftPanel gets slot 4, the R.id.detail view.
        super(bindings, root, 0, (LinearLayout) bindingComponents[4], (OpenSansBoldButton) bindingComponents[7], (OpenSansTextView) bindingComponents[5], (ImageView) bindingComponents[1], (ImageView) bindingComponents[6], (LinearLayout) bindingComponents[2], (OpenSansTextView) bindingComponents[3]);
        rootLayout = (ConstraintLayout) bindingComponents[0];
        // Clears the root's layout tag that mapping relied on; only after this does setRootTag
        // attach this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first binding pass; because executeBindings only clears the flag, that pass
        // changes no view.
        invalidateAll();
    }
  /**
   * No layout variables exist, so every variable id is rejected with false.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
