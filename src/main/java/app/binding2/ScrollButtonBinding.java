/*
 * Concrete binding for a ScrollView-rooted layout with a title, an image, two texts and an action
 * button. The constructor maps five ids into slots 1 to 5, passes them to ButtonRowBindingBase in
 * that constructor's order and keeps the ScrollView from slot 0. No variables or observers exist,
 * so the dirty flag only marks the initial bind, which executeBindings clears.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ScrollButtonBinding extends ButtonRowBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the index cast in the private constructor; for example,
        // action_button at 5 is passed first.
        sViewsWithIds.put(R.id.button_title_text, 1);
        sViewsWithIds.put(R.id.button_image, 2);
        sViewsWithIds.put(R.id.button_sub_text, 3);
        sViewsWithIds.put(R.id.button_main_text, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }
    // views
    @NonNull
    private final ScrollView scrollRoot;
    /**
     * After construction only bit 0x1, set by invalidateAll, is used.
     */
    private long mDirtyFlags = -1L;

    public ScrollButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 6 is the root at 0 plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScrollButtonBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent constructor's order, which runs from slot 5 down to slot 1.
        super(bindingComponent, root, 0
            , (OpenSansBoldButton) bindings[5]
            , (OpenSansTextView) bindings[3]
            , (OpenSansTextView) bindings[4]
            , (ImageView) bindings[2]
            , (OpenSansBoldTextView) bindings[1]
            );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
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
