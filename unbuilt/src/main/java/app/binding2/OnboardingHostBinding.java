package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.q_2;

import com.draretro.ui.domains.home.onboarding.OnboardingView;

/**
 * Hosts the onboarding view over an included home layout. Resets, pending checks and rebinds are
 * passed down to the included binding.
 */
public class OnboardingHostBinding extends OnboardingBinding2 {

    @Nullable
    private static final q_2.i_2 sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout frameContainer;

    private long mDirtyFlags = -1L;

    public OnboardingHostBinding(@NonNull f_2 bindingComponent,
                            @NonNull View view) {
        this(bindingComponent, view, q_2.F( bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private OnboardingHostBinding(f_2 bindingComponent, View view, Object[] bindings) {
        // A local field count of 1: slot 0 is the included binding, and its changes reach
        // onHomeBarChanged.
        super(bindingComponent, view, 1
                , (BottomNavBindingBase) bindings[1]
                , (OnboardingView) bindings[2]
        );
        X(includedHomeBinding);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        d0(view);
        B();
    }
    static {
        // Three slots: 0 is the root, 1 is the include declared here, and 2 comes from
        // sViewsWithIds.
        sIncludes = new q_2.i_2(3);
        sIncludes.a(0, new String[]{"activity_home"},
                new int[]{1}, new int[]{2131558461});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363004, 2);
    }
    @Override
    public void B() {
        synchronized(this) {
                // Bit 0x2 marks a full reset. Bit 0x1 is set when the included binding reports
                // field 0.
                mDirtyFlags = 0x2L;
        }
        // The included binding is reset too, so it rebinds along with this one.
        includedHomeBinding.B();
        Q();
    }

    @Override
    public boolean z() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (includedHomeBinding.z()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean G(int localFieldId, Object object, int fieldId ) {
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
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void o() {
        synchronized(this) {
            // Cleared without being read, because this layout has no expressions of its own.
            mDirtyFlags = 0x0L;
        }
        q_2.r(includedHomeBinding);
    }
}
