/*
 * Binds a photo-tips info layout whose only variable is a click listener, attached to closeIcon.
 * The static table gives id lookups for slots 2 to 8. Slot 1 is placed without it, and slot 0 is
 * the root LinearLayout. setPrimaryClickListener, called directly or through setVariable with id
 * 11, stores the listener and sets bit 0x1. invalidateAll sets bit 0x2. executeBindings applies
 * the listener when either bit is set.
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

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class PhotoTipsBinding extends BodyMapInfoBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.infoLabel, 2);
        viewIds.put(R.id.infoTitle, 3);
        viewIds.put(R.id.phototip1, 4);
        viewIds.put(R.id.phototips_copy1, 5);
        viewIds.put(R.id.phototips_copy2, 6);
        viewIds.put(R.id.phototip2, 7);
        viewIds.put(R.id.phototip3, 8);
        }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public PhotoTipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root in slot 0 and views in slots 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private PhotoTipsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has no cases. The argument order must
        // match the parent's fields, because five parameters are OpenSansTextView and two are
        // ImageView.
        super(bindingComponent, root, 0, (OpenSansTextView) bindings[4], (OpenSansTextView) bindings[7],
            (OpenSansTextView) bindings[8], (OpenSansTextView) bindings[5], (OpenSansTextView) bindings[6],
            (ImageView) bindings[1], (OpenSansBoldTextView) bindings[3], (ImageView) bindings[2]);
        this.closeIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is 0x2, which falls inside the 0x3 mask. The first pass therefore sets
                // closeIcon's listener even if none was given, and in that case it passes null.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener) {
        // Notifies variable id 11, the same id that setVariable accepts.
        this.clickListener = PrimaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps a listener set during this pass for the
            // next pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListenerJavaLangObjectNull = null;

        // Read after the lock is released. A null value removes any listener from closeIcon.
        clickListenerJavaLangObjectNull = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeIcon.setOnClickListener(clickListenerJavaLangObjectNull);
        }
    }
    /**
     * Any id other than 11 returns false. A value for id 11 that is not an OnClickListener fails
     * the cast.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId != 11) return false; setPrimaryClickListener((android.view.View.OnClickListener) variable); return true; }
}
