/*
 * Binds a linear layout whose click listener goes to both its button and its icon.
 * setClickListener stores the listener, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2 instead. When executeBindings later runs, it reads and clears the
 * flags under the lock. If either bit was set, it attaches the listener to both views.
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

public class ActionButtonsBinding2 extends ActionButtonBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two ids to slots 3 and 4 of the five-slot array that mapBindings fills. Slots 0 to 2
     * (root, icon and button) come from binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_description_text_view, 3);
        sViewsWithIds.put(R.id.action_button_text_view, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The four views go to ActionButtonBinding2's constructor. The button and icon are read
        // back from it just below to clear their tags.
        super(bindingComponent, root, 0, (OpenSansTextView) bindings[4], (OpenSansBoldButton) bindings[2], (ImageView) bindings[1], (OpenSansBoldTextView) bindings[3]);
        // Clearing the tags removes the binding markers that mapBindings relied on, so they don't
        // stay on the views.
        this.button.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass attaches the current listener, which
        // is null until setClickListener is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from invalidation or a listener change, means the pass has not yet run
            // since that change.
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
            // OR keeps a pending 0x2. For example, 0x2 | 0x1 = 0x3, which the 0x3 mask in
            // executeBindings still catches.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 11, the same id that setVariable routes to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and every change notice
        // returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear share the lock, so a listener set during the pass sets a
            // fresh bit and triggers another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // rebind when the listener changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so both
            // views receive the listener even while it is still null.
            this.button.setOnClickListener(clickListener);
            this.icon.setOnClickListener(clickListener);
        }
    }
  @Override public boolean setVariable(int variableId, Object variable) {
    // Id 11 goes to setClickListener. A value that is not an OnClickListener throws
    // ClassCastException at the cast, and any other id returns false to signal it wasn't handled.
    if (11 == variableId) { setClickListener((View.OnClickListener) variable); return true; }
    return false;
  }
}
