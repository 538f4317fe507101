/*
 * Binds the secondary-action linear layout to the base class's icon, button, title and subtitle
 * fields, and applies the click listener to the primary button only. setClickListener stores the
 * listener, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets 0x2.
 * executeBindings reads and clears the flags under the lock and reattaches the listener when
 * either bit is set, so the first pass after construction attaches it even while it is null.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class SecondaryActionsBinding extends ActionButtonsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondary_action_button_text_view, 2);
        sViewsWithIds.put(R.id.secondary_action_icon_button, 3);
        // Slots 2 to 4 come from ids. Slot 0 (the root) and slot 1 (the primary button) come from
        // binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.secondary_action_description_text_view, 4);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SecondaryActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SecondaryActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots map into the base order as 3 icon, 1 primary button, 4 title text, 2 subtitle
        // text.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (OpenSansBoldButton) bindings[1], (OpenSansTextView) bindings[4], (OpenSansBoldTextView) bindings[2]);
        this.primaryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass attaches the listener, which stays null until
        // setClickListener runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Uses id 11, the same id that setVariable maps to this setter.
        notifyPropertyChanged(11);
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
            // The clear happens inside the lock, so a listener set during the pass sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // rebind when the listener changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the primary button gets the listener. The icon, title and subtitle are left
            // unbound.
            this.primaryButton.setOnClickListener(clickListener);
        }
    }
    /**
     * Id 11 goes to setClickListener. A value of the wrong type throws ClassCastException at the
     * cast, and other ids return false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 11) { setClickListener((android.view.View.OnClickListener) variable); return true; } return false; }
}
