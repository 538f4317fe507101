/*
 * Concrete binding for the button-panel layout; it has no variables, so its bind cycle only tracks
 * whether a first bind is still pending. The constructor maps four slots from the view tree,
 * passes them to the superclass with slot 0 as the container, and requests a rebind.
 * executeBindings just clears the dirty flags, after which hasPendingBindings reports false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

public class ButtonPanelScreenBinding extends ButtonPanelBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by ID; slot 0 is the root view, which also serves as the
        // container.
        sViewsWithIds.put(R.id.subtitle, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.fragment_spanish_study_success_title, 3);
    }

    public ButtonPanelScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonPanelScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OpenSansButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (OpenSansTextView) bindings[3]
            , (OpenSansBoldTextView) bindings[1]
        );
        // The container is the root, so its tag is cleared before setRootTag marks the root for
        // this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because the full rebind is the only kind of change this binding
                // has.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here; clearing the flags is what ends the pending state reported by
     * hasPendingBindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set until the first rebind request
    private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Always false: the layout declares no variables, so every id is unknown.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
