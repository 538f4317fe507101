/*
 * Binds the tab layout and forwards one click listener to its action button, with the bottom
 * constraint layout as the root. setClickListener stores the listener, sets dirty bit 0x1 and
 * schedules a rebind, while invalidateAll sets 0x2. executeBindings clears the flags under the
 * lock and attaches the listener when either bit was set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.draretro.ui.components.OpenSansBoldButton;

public class TabsBinding extends TabsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_icon, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.tab_title, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        // Slots 2 to 6 come from ids. Slot 0 (the root) and slot 1 (the action button) come from
        // binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.left_icon, 6);
    }

    private long mDirtyFlags = -1L;

    public TabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TabsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 is the root view itself, stored as the base class's bottomLayout rather than in a
        // separate field.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[2], (ConstraintLayout) bindings[3], (OpenSansBoldButton) bindings[1], (ConstraintLayout) bindings[0], (TabLayout) bindings[5], (TextView) bindings[4]);
        this.actionButton.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, so the first pass attaches the listener even
                // if it is still null.
                mDirtyFlags = 0x2L;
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
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, 0x2 | 0x1 = 0x3, which the 0x3 mask still
            // catches.
            mDirtyFlags |= 0x1L;
        }
        // Id 17 is the one setVariable routes to this setter, unlike the 11 used by the
        // action-button bindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The clear happens under the lock, so a change made during the pass sets a new bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // rebind when the listener changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the action button gets the listener; the icons, tabs and title are not bound
            // here.
            this.actionButton.setOnClickListener(clickListener);
        }
    }
    /**
     * Only id 17 is accepted. A value of the wrong type throws ClassCastException, and other ids
     * return false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 17) { setClickListener((android.view.View.OnClickListener) variable); return true; } return false; }
}
