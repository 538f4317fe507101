/*
 * Binds a layout whose root FrameLayout includes the home layout next to an OnboardingView. It has
 * no variables of its own. Its dirty flag records either a full invalidation or a change reported
 * by the included binding, and invalidateAll, hasPendingBindings and executeBindings each pass on
 * to includedHomeBinding so the pair rebinds as one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.domains.home.onboarding.OnboardingView;

public class OnboardingHostBinding extends OnboardingBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout frameContainer;

    private long mDirtyFlags = -1L;

    public OnboardingHostBinding(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View view) {
        // There are three slots: slot 0 is the root FrameLayout, slot 1 is the included home
        // binding, and slot 2 is the view found by R.id.onboarding_view.
        this(bindingComponent, view, ViewDataBinding.mapBindings( bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private OnboardingHostBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (BottomNavBindingBase) bindings[1]
                , (OnboardingView) bindings[2]
        );
        // This must follow the super call, because includedHomeBinding is only set there. It makes
        // the included binding defer its rebinds to this parent.
        setContainedBinding(includedHomeBinding);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"activity_home"},
                new int[]{1}, new int[]{R.layout.activity_home});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_view, 2);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includedHomeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here, so anyone asking this
        // binding sees the child's state as well.
        if (includedHomeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onHomeBarChanged((BottomNavBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onHomeBarChanged(BottomNavBindingBase homeBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The included binding is local field 0. A change it reports with field id
                        // 0 sets bit 0x1; any other field id is ignored and returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        ViewDataBinding.executeBindingsOn(includedHomeBinding);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
