/*
 * Concrete card binding with two click listeners, one for a left icon and one for a right icon.
 * The layout also holds a card, a marker image, a shimmer layout and a title. The constructor maps
 * seven slots and passes all of them to the superclass. Each setter records its listener, sets its
 * own dirty bit, notifies observers and requests a rebind. executeBindings snapshots and clears
 * the flags under the lock and refreshes only the icon whose bit, or the full-rebind bit, is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.ui.components.OpenSansTextView;

public class ShimmerCardBinding3 extends ShimmerCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marker_card, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.shimmer_image_layout, 5);
        // Slots 3 to 6 are found by ID; slots 1 and 2 are not listed, so mapBindings finds them by
        // tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.marker_image, 6);
    }

    public ShimmerCardBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShimmerCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ShimmerFrameLayout) bindings[5]
            , (OpenSansTextView) bindings[4]
        );
        // Tags are cleared on the icons and the content layout after mapping, then setRootTag tags
        // the root for this binding.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is in both masks in executeBindings, so invalidateAll refreshes both
                // icons.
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
     * The first listener uses bit 1 and variable id 11.
     */
    @Override
    public void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener) {
        this.firstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * The second listener uses bit 0 and variable id 18.
     */
    @Override
    public void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener) {
        this.secondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
        android.view.View.OnClickListener secondClickListener = this.secondClickListener;
        android.view.View.OnClickListener firstClickListener = this.firstClickListener;
        // Mask 0x6 is the first-listener bit plus full rebind. Example: after
        // setSecondClickListener alone the flags are 0x1, so 0x1 & 0x6 = 0 skips the left icon and
        // 0x1 & 0x5 = 0x1 updates the right icon.
        if ((dirtyFlags & 0x6L) != 0) {
            this.leftIcon.setOnClickListener(firstClickListener);
        }
        // Mask 0x5 is the second-listener bit plus full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rightIcon.setOnClickListener(secondClickListener);
        }
    }
    // bit 0: second listener, bit 1: first listener, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Id 11 sets the first listener and 18 the second; any other id returns false. The object is
     * cast to a click listener, so another type throws.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 11) { setFirstClickListener((android.view.View.OnClickListener) variable); return true; } if (variableId == 18) { setSecondClickListener((android.view.View.OnClickListener) variable); return true; } return false; }
}
