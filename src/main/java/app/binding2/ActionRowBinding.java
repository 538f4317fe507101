/*
 * Concrete binding for a row that wires one click listener onto an action button and an icon. The
 * constructor maps the inflated view tree into five slots, hands four of them to the superclass
 * and keeps the root layout itself. Setting the listener marks a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits under the object's lock. If the listener bit or
 * the full-rebind bit was set, it assigns the same listener to both views.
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

public class ActionRowBinding extends ClickableButtonBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 are found by ID. Slots 1 and 2 are not listed, so mapBindings locates them
        // by their binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_insurance_linking_error_subtitle_text, 3);
        sViewsWithIds.put(R.id.dialog_insurance_linking_error_title_text, 4);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OpenSansTextView) bindings[4]
            , (OpenSansBoldButton) bindings[2]
            , (ImageView) bindings[1]
            , (OpenSansBoldTextView) bindings[3]
        );
        // The two tag-located views have their marker tags cleared now that they are mapped.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with only the full-rebind bit and schedules the
        // first bind, so both views get the current listener even if none was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set; executeBindings tests mask 0x3, and 0x2 & 0x3 = 0x2 triggers
                // both setOnClickListener calls.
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

    /**
     * Stores the listener, flags bit 0, notifies observers of id 11 (the same id setVariable
     * dispatches on) and schedules a rebind; no view is touched until executeBindings runs.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter called while listeners are being applied
        // sets fresh bits and gets its own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Either bit 0 (listener changed) or bit 1 (full rebind) applies the listener; a null
        // listener is passed through, which removes the views' click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
            this.iconView.setOnClickListener(clickListener);
        }
    }
    // bit 0: click listener, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Returns true only for id 11, casting the object to a click listener; any other id returns
   * false so the caller knows this layout has no such variable.
   */
  @Override public boolean setVariable(int variableId, Object variable) {
    if (11 == variableId) { setClickListener((android.view.View.OnClickListener) variable); return true; }
    return false;
  }
}
