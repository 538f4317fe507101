/*
 * Concrete row binding that attaches two click listeners to its views. Each setter stores its
 * listener, sets one dirty bit and requests a rebind. executeBindings then copies and clears the
 * bits and reattaches only the listeners whose bit, or the initial-bind bit, is set. Nothing is
 * observed, so onFieldChange never reports a change.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ClickableRowImplBinding extends ClickableRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // 3 is the bindings slot mapBindings fills for this id, and the private constructor casts
        // that slot.
        sViewsWithIds.put(R.id.arrow_right, 3);
    }
    // dirty flags: 0x1 first listener, 0x2 second listener, 0x4 initial bind
    private long mDirtyFlags = -1L;

    public ClickableRowImplBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 covers indices 0 to 3, with the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClickableRowImplBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields means nothing is registered for observation, matching onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (OpenSansBoldTextView) bindings[2]
            , (LinearLayout) bindings[1]
            , (OpenSansTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both 0x5 and 0x6, so a full invalidate reattaches both listeners,
                // including null ones.
                mDirtyFlags = 4L;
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
    public void setFirstClickListener(@Nullable View.OnClickListener FirstClickListener) {
        this.firstClickListener = FirstClickListener;
        synchronized(this) {
            // For example, 0x1 & 0x5 != 0 but 0x1 & 0x6 == 0, so only contentLayout's listener is
            // reapplied.
            mDirtyFlags |= 0x1L;
        }
        // 15 and 16 are the ids setVariable maps back to these two setters.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setSecondClickListener(@Nullable View.OnClickListener SecondClickListener) {
        this.secondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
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
        // Both fields are read on every pass, but each is applied only when its own bit or the
        // initial-bind bit is set.
        android.view.View.OnClickListener FirstClickListener = firstClickListener;
        android.view.View.OnClickListener SecondClickListener = secondClickListener;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener is passed through as well, which clears any listener titleText had
            // before.
            this.titleText.setOnClickListener(SecondClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.contentLayout.setOnClickListener(FirstClickListener);
        }
    }

  @Override public boolean setVariable(int variableId, Object variable) {
    // Ids other than 15 and 16 return false and leave both listeners untouched.
    if (15 == variableId) { setFirstClickListener((View.OnClickListener) variable); return true; }
    if (16 == variableId) { setSecondClickListener((View.OnClickListener) variable); return true; }
    return false;
  }
}
