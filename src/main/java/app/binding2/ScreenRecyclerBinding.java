/*
 * Concrete binding for a screen rooted in a ConstraintLayout with sixteen id-mapped children,
 * among them a RecyclerView, a ScrollView, a ProgressBar, images and texts. The constructor maps
 * them into slots 1 to 16 and hands them to ContentBindingBase in that constructor's order. It
 * builds a nested ToolbarTitleBinding from slot 1 when that view exists. With no variables or
 * observers, the dirty flag only marks the pending initial bind, which executeBindings clears
 * without changing any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.views.SquareImageView;

public class ScreenRecyclerBinding extends ContentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must match the index cast in the private constructor; for example, item_list
        // at 10 becomes the RecyclerView argument.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_root, 2);
        sViewsWithIds.put(R.id.recycler_title, 3);
        sViewsWithIds.put(R.id.recycler_left_icon, 4);
        sViewsWithIds.put(R.id.recycler_icon, 5);
        sViewsWithIds.put(R.id.recycler_right_icon, 6);
        sViewsWithIds.put(R.id.recycler_subtitle, 7);
        sViewsWithIds.put(R.id.recycler_text, 8);
        sViewsWithIds.put(R.id.recycler_progress, 9);
        sViewsWithIds.put(R.id.item_list, 10);
        sViewsWithIds.put(R.id.header_text, 11);
        sViewsWithIds.put(R.id.recycler_heading, 12);
        sViewsWithIds.put(R.id.recycler_left_text, 13);
        sViewsWithIds.put(R.id.recycler_right_text, 14);
        sViewsWithIds.put(R.id.recycler_secondary_text, 15);
        sViewsWithIds.put(R.id.recycler_action_button, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * After construction only bit 0x1 is used, and only by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ScreenRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 17 is the root at 0 plus the sixteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ScreenRecyclerBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so slot 12 comes first.
        // If mapBindings found no toolbar view in slot 1, null is passed instead of a nested
        // ToolbarTitleBinding.
        super(bindingComponent, root, 0
            , (OpenSansBoldTextView) bindings[12]
            , (OpenSansTextView) bindings[7]
            , (OpenSansTextView) bindings[8]
            , (SquareImageView) bindings[5]
            , (ProgressBar) bindings[9]
            , (OpenSansBoldButton) bindings[16]
            , (ImageView) bindings[6]
            , (OpenSansTextView) bindings[14]
            , (OpenSansTextView) bindings[15]
            , (ImageView) bindings[4]
            , (OpenSansTextView) bindings[13]
            , (OpenSansBoldTextView) bindings[11]
            , (ScrollView) bindings[2]
            , (OpenSansBoldTextView) bindings[3]
            , (RecyclerView) bindings[10]
            , bindings[1] != null ? ToolbarTitleBinding.bind((View) bindings[1]) : null
            );
        // The root ConstraintLayout from slot 0 is kept in this class rather than passed to the
        // parent.
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // Nothing to bind, so clearing the flags alone ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every variable id is rejected with false, since no variables are declared.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
