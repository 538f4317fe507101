/*
 * Concrete PagerScreenBinding for a layout rooted in a ScrollView. The constructor maps seven
 * child ids into slots 1 to 7, passes them up and keeps the root from slot 0. It declares no
 * variables and observes nothing, so the dirty flag only records the initial bind, which
 * executeBindings clears without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draretro.ui.components.OpenSansBoldButton;

public class PagerScrollBinding extends PagerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot here must match the index the private constructor casts; for example,
        // view_pager at 2 becomes viewPager.
        sViewsWithIds.put(R.id.pager_bottom_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.pager_subtitle_text, 3);
        sViewsWithIds.put(R.id.pager_caption_text, 4);
        sViewsWithIds.put(R.id.pager_top_layout, 5);
        sViewsWithIds.put(R.id.pager_title_text, 6);
        sViewsWithIds.put(R.id.pager_action_button, 7);
    }
    // views
    @NonNull
    private final ScrollView scrollRoot;
    /**
     * After construction only bit 0x1, set by invalidateAll, is ever used.
     */
    private long mDirtyFlags = -1L;

    public PagerScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 8 is the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PagerScrollBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (OpenSansBoldButton) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ViewPager2) bindings[2]
            );
        this.scrollRoot = (ScrollView) bindings[0];
        // Only the root has its tag cleared; the children are reached through the id map.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With nothing to bind, clearing the flags is enough for hasPendingBindings to return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every variable id is rejected with false, since this binding declares none.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
