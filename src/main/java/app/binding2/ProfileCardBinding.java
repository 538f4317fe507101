/*
 * Binds a profile card layout that has no variables, on top of CardBinding. mapBindings collects
 * the root and five id-tagged views into a six-slot array, and the private constructor passes
 * slots 1 to 5 to CardBinding's constructor. A dirty flag tracks pending binding passes:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ProfileCardBinding extends CardBinding {

    /**
     * Null, so only views marked by id are collected and no nested binding is built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Five ids fill slots 1 to 5 and the root takes slot 0, which is why mapBindings is asked for
     * 6 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutProfile, 1);
        sViewsWithIds.put(R.id.profilePicture, 2);
        sViewsWithIds.put(R.id.addUserName, 3);
        sViewsWithIds.put(R.id.userImage, 4);
        sViewsWithIds.put(R.id.btnAddNewProfile, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout5;

    /**
     * -1 at creation, 1 once the constructor's invalidateAll runs, and 0 after each
     * executeBindings.
     */
    private long   dirtyFlags5 = -1L;

    public ProfileCardBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags5 = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags5 != 0) return true;

            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags5 = 0;
        }
    }

    private ProfileCardBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Slots go to CardBinding by position: the R.id.layoutProfile view first, then the
        // R.id.btnAddNewProfile button, the R.id.addUserName text, the R.id.profilePicture image
        // and the R.id.userImage text view.
        super(bindings, root, 0, (ConstraintLayout) bindingComponents[1], (OpenSansBoldButton) bindingComponents[5], (OpenSansBoldTextView) bindingComponents[3], (ImageView) bindingComponents[2], (OpenSansTextView) bindingComponents[4]);
        rootLayout5 = (ConstraintLayout) bindingComponents[0];
        // Clears the root's mapping tag, and setRootTag then attaches this binding to the root.
        rootLayout5.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which only resets dirtyFlags5.
        invalidateAll();
    }
    /**
     * No variables are declared, so every id is refused.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
