/*
 * Binds a layout that has no variables. mapBindings fills a six-slot array: slot 0 is the root
 * linear layout and slots 1 to 5 are the views listed by id, which the base class stores. Since
 * nothing is bound, the dirty flag only records whether the first pass has run, and
 * executeBindings just clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public class ScrollContentBinding3 extends ScrollContentBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // All five child views come from this id map; the constructor clears a tag only on the
        // root.
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.second_icon, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.label_text, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ScrollContentBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one more than the highest mapped index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScrollContentBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: 5 button, 1 icon, 4 label, 2 second
        // icon, 3 scroll view.
        super(bindingComponent, root, 0, (OpenSansBoldButton) bindings[5], (ImageView) bindings[1], (OpenSansTextView) bindings[4], (ImageView) bindings[2], (ScrollView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Setting it keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No observable fields are tracked, so every change notice is ignored.
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * No variables exist, so every id returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
