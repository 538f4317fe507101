/*
 * Binds the spot detail layout and owns one included layout, whose ItemHeaderBinding is created
 * through the include table and registered as a contained binding. Invalidation, pending checks
 * and passes all cascade into that child: invalidateAll invalidates it, hasPendingBindings asks
 * it, and executeBindings runs its pass. A change reported for the child as field 0 sets dirty bit
 * 0x1. This class binds nothing of its own, so its passes only clear flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public class SpotDetailBinding extends SpotDetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table covers all sixteen slots. setIncludes records that the view in slot 1
        // contains one include from the given layout resource, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
                sIncludes.setIncludes(1, 
            new String[] {"histo_spot_detail"},
            new int[] {2},
            new int[] {R.layout.histo_spot_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_layout, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
        sViewsWithIds.put(R.id.progress_overlay, 6);
        sViewsWithIds.put(R.id.content_scroll, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.footer_layout, 9);
        sViewsWithIds.put(R.id.footer_title, 10);
        sViewsWithIds.put(R.id.chips_layout, 11);
        sViewsWithIds.put(R.id.status_text, 12);
        sViewsWithIds.put(R.id.chip_icon, 13);
        sViewsWithIds.put(R.id.subtitle_text, 14);
        // Slots 3 to 15 come from ids. Slots 0 and 1 (the root and the header layout) come from
        // binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.description_text, 15);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SpotDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, indexes 0 to 15, matching the include table size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SpotDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding. mapBindings has
        // already placed that binding in slot 2, so it is cast here rather than created.
        super(bindingComponent, root, 1, (OpenSansTextView) bindings[14], (ImageView) bindings[4], (ItemHeaderBinding) bindings[2], (OpenSansTextView) bindings[15], (ProgressOverlay) bindings[6], (OpenSansBoldTextView) bindings[8], (ConstraintLayout) bindings[1], (NestedScrollView) bindings[7], (ConstraintLayout) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[11], (ImageView) bindings[13], (TextView) bindings[12], (ConstraintLayout) bindings[9], (OpenSansBoldTextView) bindings[10]);
        // Registers the included binding as contained by this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.histoSpotDetail);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. The child is invalidated too, so both rebind
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        histoSpotDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included layout still counts, even when this binding's own
        // flags are clear.
        if (histoSpotDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding; any other field id returns false.
            case 0 :
                return onChangeHistoSpotDetail((ItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHistoSpotDetail(ItemHeaderBinding HistoSpotDetail, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty, by setting bit 0x1. Other field ids from
            // the child return false.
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
    protected void executeBindings() {
        synchronized(this) {
            // No own views are bound, so the flags are simply cleared. The call below then runs
            // the included layout's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(histoSpotDetail);
    }
    /**
     * No variables exist, so every id is rejected.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
