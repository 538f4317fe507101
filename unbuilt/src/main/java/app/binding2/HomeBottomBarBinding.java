package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Wraps an included layout, held as drawerItem. Resets, pending checks and the lifecycle owner are
 * all passed down to it.
 */
public class HomeBottomBarBinding extends BottomNavBindingBase {

    @Nullable
    private static final q_2.i_2 sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    public HomeBottomBarBinding(@NonNull f_2 bindingComponent,
                            @NonNull View view) {
        this(bindingComponent, view, q_2.F( bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private HomeBottomBarBinding(f_2 bindingComponent, View view, Object[] bindings) {
        // A local field count of 1 gives one observed slot. Slot 0 is the included binding, and
        // changes in it reach onMainBarChanged.
        super(bindingComponent, view, 1
                , (BottomNavigationView) bindings[3]
                , (FrameLayout) bindings[2]
                , (ActionSheetBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        X(drawerItem);
        this.rootLayout.setTag(null);
        d0(view);
        B();
    }
    static {
        // Four slots: 0 is the root, 1 is the include declared here, and 2 and 3 come from
        // sViewsWithIds.
        sIncludes = new q_2.i_2(4);
        sIncludes.a(0, new String[]{"view_main_bar"},
                new int[]{1}, new int[]{2131558890});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362372, 2);
        sViewsWithIds.put(2131362056, 3);
    }
    @Override
    public void B() {
        synchronized(this) {
                // Bit 0x2 marks a full reset. Bit 0x1 is set separately when the included binding
                // reports field 0.
                mDirtyFlags = 0x2L;
        }
        // The included binding is reset as well, so it does not stay stale while this one rebinds.
        drawerItem.B();
        Q();
    }

    @Override
    public boolean z() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (drawerItem.z()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean G(int localFieldId, Object object, int fieldId ) {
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
    public void Z(@Nullable LifecycleOwner lifecycleOwner) {
        super.Z(lifecycleOwner);
        // The included binding receives the same owner that the base call received.
        drawerItem.Z(lifecycleOwner);
    }

    @Override
    protected void o() {
        synchronized(this) {
            // The flags are cleared without being read, because this layout has no expressions of
            // its own.
            mDirtyFlags = 0x0L;
        }
        q_2.r(drawerItem);
    }
}
