/*
 * Concrete step-row binding that routes two listeners to different views: the primary listener to
 * the title and the secondary listener to the icon. The constructor maps eight slots, passes seven
 * to the superclass and keeps slot 0 as the root layout. Each setter stores its listener, sets its
 * own dirty bit, notifies observers and requests a rebind. executeBindings then updates only the
 * views whose listener bit or the full-rebind bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.check.CheckStepIndicator;

public class CheckStepScreenBinding extends CheckStepBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_check_spot_container, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.activity_check_spot_divider, 6);
        // Slots 3 to 7 are found by ID. The title (slot 1) and icon (slot 2) are not listed, so
        // mapBindings finds them by tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.frame_container, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public CheckStepScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CheckStepScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OpenSansTextView) bindings[1]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[7]
            , (CheckStepIndicator) bindings[5]
            , (View) bindings[6]
            , (OpenSansBoldTextView) bindings[4]
            , (ConstraintLayout) bindings[3]
        );
        // Removes the binding tags from the two tag-located views now that they are mapped.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which both masks in executeBindings include, so
                // both views are refreshed.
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

    /**
     * Bit 0 and variable id 10 belong to the primary listener.
     */
    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 1 and variable id 11 belong to the secondary listener.
     */
    @Override
    public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener SecondaryClickListener) {
        this.mSecondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // The flags are read and zeroed under the lock, and the views are updated outside it, so a
        // setter racing with this call leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener primaryClickListener = this.mPrimaryClickListener;
        android.view.View.OnClickListener secondaryClickListener = this.mSecondaryClickListener;
        // Mask 0x6 is the secondary bit plus the full-rebind bit. Example: after only
        // setSecondaryClickListener, flags are 0x2; 0x2 & 0x6 = 0x2 updates the icon, while 0x2 &
        // 0x5 = 0 leaves the title alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setOnClickListener(secondaryClickListener);
        }
        // Mask 0x5 is the primary bit plus the full-rebind bit, so the title is refreshed on its
        // own change or on invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            this.title.setOnClickListener(primaryClickListener);
        }
    }
    // bit 0: primary listener, bit 1: secondary listener, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Ids 10 and 11 dispatch to the primary and secondary setters; other ids return false and are
   * ignored.
   */
  @Override public boolean setVariable(int variableId, Object variable) {
    if (10 == variableId) { setPrimaryClickListener((android.view.View.OnClickListener) variable); return true; }
    if (11 == variableId) { setSecondaryClickListener((android.view.View.OnClickListener) variable); return true; }
    return false;
  }
}
