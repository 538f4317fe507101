/*
 * Concrete card binding that attaches one click listener to the card's button. The constructor
 * maps five slots, gives four to the superclass and keeps slot 0 as a FrameLayout root.
 * setClickListener stores the listener, marks bit 0, notifies observers of id 17 and requests a
 * rebind. executeBindings snapshots the flags and sets the button's listener when bit 0 or the
 * full-rebind bit is on.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;

public class ClickableCardScreenBinding extends ClickableCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_popup_onboarding_b2b_container, 2);
        sViewsWithIds.put(R.id.onboarding_icon_view, 3);
        // Slots 2 to 4 are found by ID; the button in slot 1 is located by its tag and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.label, 4);
    }
    @NonNull
    private final FrameLayout frameLayout;

    public ClickableCardScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ClickableCardScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (OpenSansBoldButton) bindings[1]
            , (TextView) bindings[4]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // The button's tag is cleared after mapping, as the root's was just above, before
        // setRootTag marks the root.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: right after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and
                // the first bind sets the button's listener, null if none was set yet.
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
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // Only the button is wired; the icon, container and label get no listener here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }
    // bit 0: click listener, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Only id 17 is accepted; it must be a click listener or the cast throws.
   */
  @Override public boolean setVariable(int variableId, Object variable) {
    if (17 == variableId) { setClickListener((android.view.View.OnClickListener) variable); return true; }
    return false;
  }
}
