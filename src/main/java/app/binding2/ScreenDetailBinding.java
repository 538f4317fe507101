/*
 * Concrete binding for a large static screen. An id table of 44 entries lets mapBindings find the
 * child views. The constructor passes each of indexes 1 to 44 once to ScreenBindingBase, in that
 * class's parameter order, with index 1 wrapped as a toolbar binding. No variables or observed
 * fields exist, so dirtyFlags only records that a pass is pending, and executeBindings does
 * nothing but clear it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansItalicTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ScreenDetailBinding extends ScreenBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Each entry maps a view id to its index in the array mapBindings returns. The constructor
        // reads the views by these indexes, so changing one requires changing the matching cast
        // and argument.
        viewsWithIds = new SparseIntArray();
        // Index 1 is the included toolbar. The constructor wraps it with ToolbarTitleBinding.bind,
        // or passes null when that view was not found.
        viewsWithIds.put(R.id.profile_add_toolbar, 1);
        viewsWithIds.put(R.id.fill_relative, 2);
        viewsWithIds.put(R.id.back_btn, 3);
        viewsWithIds.put(R.id.back_front_icon, 4);
        viewsWithIds.put(R.id.choice_layout, 5);
        viewsWithIds.put(R.id.device_setup_start_btn, 6);
        viewsWithIds.put(R.id.setup_available_device_description_txt, 7);
        viewsWithIds.put(R.id.nav_arrow, 8);
        viewsWithIds.put(R.id.setup_available_device_txt, 9);
        viewsWithIds.put(R.id.setup_available_device, 10);
        viewsWithIds.put(R.id.slider_back_arrow, 11);
        viewsWithIds.put(R.id.slider_next_arrow, 12);
        viewsWithIds.put(R.id.common_nevus_description2, 13);
        viewsWithIds.put(R.id.dysplastic_nevus_description1, 14);
        viewsWithIds.put(R.id.skin_analysis_title, 15);
        viewsWithIds.put(R.id.dysplastic_nevis_txt1, 16);
        viewsWithIds.put(R.id.dysplastic_nevus_description2, 17);
        viewsWithIds.put(R.id.melanoma_bubble1, 18);
        viewsWithIds.put(R.id.melanoma_bubble2, 19);
        viewsWithIds.put(R.id.melanoma_description3, 20);
        viewsWithIds.put(R.id.melanoma_like_txt_5, 21);
        viewsWithIds.put(R.id.melanoma_like_txt_3, 22);
        viewsWithIds.put(R.id.melanoma_like_txt_1, 23);
        viewsWithIds.put(R.id.melanoma_like_txt_2, 24);
        viewsWithIds.put(R.id.melanoma_like_txt_4, 25);
        viewsWithIds.put(R.id.melanoma_description4, 26);
        viewsWithIds.put(R.id.nevi_description1, 27);
        viewsWithIds.put(R.id.nevi_description2, 28);
        viewsWithIds.put(R.id.nevi_description3, 29);
        viewsWithIds.put(R.id.nevi_title, 30);
        viewsWithIds.put(R.id.arrow_back, 31);
        viewsWithIds.put(R.id.arrow_back_txt, 32);
        viewsWithIds.put(R.id.arrows_back_layout, 33);
        viewsWithIds.put(R.id.arrow_back_select, 34);
        viewsWithIds.put(R.id.arrow_next_select, 35);
        viewsWithIds.put(R.id.arrow_next, 36);
        viewsWithIds.put(R.id.arrow_next_txt, 37);
        viewsWithIds.put(R.id.arrows_txt_layout, 38);
        viewsWithIds.put(R.id.bss_txt, 39);
        viewsWithIds.put(R.id.screen_layout, 40);
        viewsWithIds.put(R.id.profile_back_btn, 41);
        viewsWithIds.put(R.id.first_create_profile, 42);
        viewsWithIds.put(R.id.first_create_profile_btn, 43);
        viewsWithIds.put(R.id.first_create_profile_description1, 44);
    }

    /**
     * Index 0 of the mapped array, the root layout. It is kept here because the super call does
     * not receive index 0.
     */
    private final LinearLayout rootLayout;

    /**
     * Keeps track of data binding changes.
     */
    private long dirtyFlags = -1L;

    public ScreenDetailBinding(DataBindingComponent component, View view) {
        // 45 is the array size: index 0 for the root plus the 44 ids above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 45, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the one marker bit, so hasPendingBindings() reports work until executeBindings()
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Always false: with zero observed slots, no field change can need a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only invalidateAll sets bits here, and the field also starts at -1. So this is true
            // from construction or invalidateAll until the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values are written; the pass only clears the flag, leaving every view as the
        // layout produced it.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private ScreenDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow ScreenBindingBase's parameter order, not index order. Each cast must
        // match the view's real class, or construction throws ClassCastException.
        super(component, root, 0, (ImageView) bindings[43], (ImageView) bindings[44], (ImageView) bindings[33], (OpenSansBoldTextView) bindings[34], (ImageView) bindings[42], (LinearLayout) bindings[6], (OpenSansTextView) bindings[7], (ImageView) bindings[35], (OpenSansBoldTextView) bindings[36], (RelativeLayout) bindings[2], (OpenSansItalicTextView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[31], (OpenSansBoldTextView) bindings[32], (OpenSansBoldTextView) bindings[40], (OpenSansButton) bindings[30], (ImageView) bindings[37], (OpenSansBoldTextView) bindings[38], (ImageView) bindings[39], (LinearLayout) bindings[18], (OpenSansButton) bindings[20],
                (ScrollView) bindings[5], (OpenSansButton) bindings[28], (OpenSansButton) bindings[22], (OpenSansButton) bindings[19], (OpenSansButton) bindings[13], (OpenSansButton) bindings[24], (OpenSansButton) bindings[23], (OpenSansButton) bindings[21], (OpenSansButton) bindings[15], (OpenSansButton) bindings[29], (OpenSansButton) bindings[16], (OpenSansButton) bindings[8], (OpenSansButton) bindings[12], (OpenSansButton) bindings[25], (OpenSansButton) bindings[27], (OpenSansButton) bindings[17], (OpenSansButton) bindings[14], (OpenSansButton) bindings[11], (OpenSansButton) bindings[9], (OpenSansButton) bindings[26], (TextView) bindings[10], bindings[1] != null ? ToolbarTitleBinding.bind((View) bindings[1]) : null, (ImageView) bindings[41]);
        rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used; setRootTag then stores this
        // binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the marker bit and schedules the first pass, which clears it.
        invalidateAll();
    }
}
