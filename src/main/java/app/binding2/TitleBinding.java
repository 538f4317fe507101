/*
 * Concrete HeaderBinding2 for a header rooted in a LinearLayout. The constructor maps subtitle,
 * title and action-button ids into slots 1 to 3 and passes them in the parent's order: title,
 * button, subtitle. It keeps the root from slot 0 and declares no variables, so only the initial
 * bind is ever pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class TitleBinding extends HeaderBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the private constructor's cast; for example, header_title_text at 2
        // becomes titleText.
        sViewsWithIds.put(R.id.header_subtitle_text, 1);
        sViewsWithIds.put(R.id.header_title_text, 2);
        sViewsWithIds.put(R.id.header_action_button, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 is the root at 0 plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed as 2, 3, 1 to match HeaderBinding2's parameter order.
        super(bindingComponent, root, 0
            , (OpenSansTextView) bindings[2]
            , (OpenSansBoldButton) bindings[3]
            , (OpenSansBoldTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag value this class sets.
                mDirtyFlags = 1L;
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

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so the pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every variable id is rejected with false, since none are declared.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
