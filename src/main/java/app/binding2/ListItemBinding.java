package app.binding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Concrete list panel binding with no expressions. executeBindings() only clears the flag.
 */
public class ListItemBinding extends ListPanelBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout listLayout;

    /**
     * -1 sets every bit, so hasPendingBindings() returns true until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public ListItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root at 0 plus the four IDs that the static block maps to 1 to 4.
        // Reading bindings[4] below needs at least that many.
        this(bindingComponent, view,  androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order (4, 2, 3, 1), not in slot
        // order.
        super(bindingComponent, view, 0
            , (OpenSansBoldButton) bindings[4]
            , (OpenSansTextView) bindings[2]
            , (RecyclerView) bindings[3]
            , (OpenSansBoldTextView) bindings[1]
            );
        this.listLayout = (LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value suffices, because executeBindings() resets the flag to 0 without reading
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Evaluates if has pending bindings.
     * @return True if has pending bindings (e.g. needs rebinding), false otherwise.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Executes the pending bindings; this layout has no bound expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
        }
        return false;
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.sheet_subtitle, 2);
        sViewsWithIds.put(R.id.prices_list, 3);
        sViewsWithIds.put(R.id.prices_close_button, 4);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
