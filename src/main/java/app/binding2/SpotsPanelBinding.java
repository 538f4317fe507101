/*
 * Binds a section layout with an included spots item, a content row, a subtitle and a
 * selected-spot text, and wires two click listeners supplied by callers. Setting a listener stores
 * it, sets its dirty bit and requests a rebind; executeBindings() then attaches only the listeners
 * whose bits are set and always runs the included binding's pass. invalidateAll(),
 * hasPendingBindings() and setLifecycleOwner() each also forward to the included binding, so the
 * two bindings stay in step.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class SpotsPanelBinding extends SectionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsSparse;
    static {
        // One include, inside the root at slot 0: the my_spots_item layout lands in slot 3 and
        // gets its own binding. The five slots are the root, three views and the included root.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0,
            new String[] {"my_spots_item"},
            new int[] {3},
            new int[] {R.layout.my_spots_item});
        viewIdsSparse = new SparseIntArray();
        viewIdsSparse.put(R.id.selected_spot_text, 4);
    }
    private long dirtyFlags = -1L;

    public SpotsPanelBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewIdsSparse));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
        // 0x8 is in both masks tested in executeBindings() (0xc and 0xa), so a full rebind reapplies both click
        // listeners.
        dirtyFlags = 8;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Slot 0, the included binding, is the only observed field, matching the local field count
        // of 1 passed to the parent.
        switch (localFieldId) {
            case 0 :
                return onChangeSpotsItem((ShimmerBaseBinding) object, fieldId);
        }
        return false;
    }
        private boolean onChangeSpotsItem(ShimmerBaseBinding SpotsItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in neither listener mask, so a change in the included binding
                    // reattaches no listener; it only schedules a pass, whose executeBindingsOn
                    // call refreshes the included views.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setFirstClickListener(android.view.View.OnClickListener firstClickListener) {
        this.firstClickListener = firstClickListener;
        synchronized(this) {
            // Example: flags 0x4 reattach firstClickListener to contentLayout, because 0x4 & 0xc
            // is nonzero, and leave subtitleText alone, because 0x4 & 0xa is 0.
            dirtyFlags |= 0x4L;
        }
        // 19 is the same id setVariable routes to this setter, as 20 is for the second listener.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSecondClickListener(android.view.View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    protected void executeBindings(){
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are copied and cleared under the lock, so a setter called during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener secondClickListener = this.secondClickListener;
        android.view.View.OnClickListener firstClickListener = this.firstClickListener;

        if ((dirtyFlags & 0xcL) != 0) {
            this.contentLayout.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.subtitleText.setOnClickListener(secondClickListener);
        }
        // Runs on every pass whatever the flags, so pending work in the included binding is
        // flushed along with this one.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    private SpotsPanelBinding(DataBindingComponent component, View view,
            Object[] bindings) {
        super(component, view, 1
            , (LinearLayout) bindings[1]
            , (OpenSansTextView) bindings[4]
            , (OpenSansBoldTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ShimmerBaseBinding) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.rowLayout.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.includedBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 19) { setFirstClickListener((android.view.View.OnClickListener) variable); return true; } if (variableId == 20) { setSecondClickListener((android.view.View.OnClickListener) variable); return true; } return false; }
}
