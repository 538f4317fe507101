/*
 * Binds a layout whose root ConstraintLayout includes a separate main-bar layout alongside a
 * content frame and a bottom navigation view. It has no variables of its own. Its dirty flag only
 * records a full invalidation or a change reported by the included ActionSheetBinding, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to that
 * included binding so the two rebind together. The static tables must be built before the first
 * constructor call, because mapBindings reads them to place the four views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeBottomBarBinding extends BottomNavBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public HomeBottomBarBinding(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View view) {
        // mapBindings returns four slots: slot 0 is the root, slot 1 is the included layout's
        // binding, and slots 2 and 3 are the views listed by id in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings( bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private HomeBottomBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (BottomNavigationView) bindings[3]
                , (FrameLayout) bindings[2]
                , (ActionSheetBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // Registers the included binding as contained in this one, so that its rebinds are driven
        // from this parent's executeBindings.
        setContainedBinding(drawerItem);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The layout at index 0 includes view_main_bar, and that layout's binding is placed in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"view_main_bar"},
                new int[]{1}, new int[]{R.layout.view_main_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentFrame, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 comes from onMainBarChanged.
                // executeBindings clears both bits without reading either one.
                mDirtyFlags = 0x2L;
        }
        drawerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (drawerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onMainBarChanged((ActionSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMainBarChanged(ActionSheetBinding drawerItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        drawerItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        ViewDataBinding.executeBindingsOn(drawerItem);
    }
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
