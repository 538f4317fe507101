/*
 * Binds two click listeners to a list layout: the add listener goes on contentLayout and the
 * remove listener on titleText. Each setter stores its listener, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the object lock and reapplies only
 * the listeners whose bit, or the full-rebind bit, is set. setVariable sends the generic variable
 * ids 21 and 22 to the two setters.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ClickableListBinding extends ListBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {
        // Layout ids without a binding tag go to slots 3 to 5 of the array that mapBindings fills.
        // The constructor clears tags only on slots 0 to 2.
        SPARSE_VIEW_IDS.put(2131362038, 3);
        SPARSE_VIEW_IDS.put(2131362575, 4);
        SPARSE_VIEW_IDS.put(2131363218, 5);
    }

    /**
     * Starts with every bit set. The constructor then replaces it with the full-rebind bit 0x4
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ClickableListBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count, one for each view the constructor hands to ListBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS));
    }

    private ClickableListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the ListBinding constructor order. The 0 means no observed fields,
        // which fits onFieldChange returning false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (OpenSansBoldTextView) bindings[2], (OpenSansBoldTextView) bindings[3], (OpenSansTextView) bindings[4], (RecyclerView) bindings[5], (ConstraintLayout) bindings[0]);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // marks a fresh bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener addClickListener = this.addClickListener;
        android.view.View.OnClickListener removeClickListener = this.removeClickListener;
        long dirtyFlagsOrDirtyFlagsOrDirtyFlags = dirtyFlags & 0x6L;
        // 0x5 is the add bit 0x1 plus the full-rebind bit 0x4. After only setOnRemoveClickListener
        // the flags are 0x2, so this block is skipped and only the remove listener is reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            this.contentLayout.setOnClickListener(addClickListener);
        }
        if ((dirtyFlagsOrDirtyFlagsOrDirtyFlags) != 0) {
            this.titleText.setOnClickListener(removeClickListener);
        }
    }
    @Override
    public void setOnAddClickListener(View.OnClickListener AddClickListener) {
        this.addClickListener = AddClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the same id 21 that setVariable accepts for this listener.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setOnRemoveClickListener(View.OnClickListener RemoveClickListener) {
        this.removeClickListener = RemoveClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
  @Override public boolean setVariable(int variableId, Object variable) {
    if (21 == variableId) { setOnAddClickListener((View.OnClickListener) variable); return true; }
    if (22 == variableId) { setOnRemoveClickListener((View.OnClickListener) variable); return true; }
    return false;
  }
}
