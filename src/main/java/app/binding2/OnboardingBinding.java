/*
 * Binds a pager screen that has no variables and no observed fields. The constructor maps fifteen
 * views by id into slots 1 to 15, with the root in slot 0, and hands them to PagerBinding.
 * executeBindings only clears the dirty flags, so invalidateAll and hasPendingBindings just track
 * whether a pass is pending, and nothing is written to the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public class OnboardingBinding extends PagerBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {
        // Each of these views is found by id rather than by binding tag. The slot numbers are the
        // indexes the constructor reads from the bindings array.
        SPARSE_VIEW_IDS.put(R.id.container, 1);
        SPARSE_VIEW_IDS.put(R.id.image_view, 2);
        SPARSE_VIEW_IDS.put(R.id.next_button, 3);
        SPARSE_VIEW_IDS.put(R.id.scroll_container, 4);
        SPARSE_VIEW_IDS.put(R.id.fragment_questionnaire_progress_overlay, 5);
        SPARSE_VIEW_IDS.put(R.id.logo_image, 6);
        SPARSE_VIEW_IDS.put(R.id.bottom_divider, 7);
        SPARSE_VIEW_IDS.put(R.id.fragment_skin_tone_selection_footer_text, 8);
        SPARSE_VIEW_IDS.put(R.id.footer_title_text, 9);
        SPARSE_VIEW_IDS.put(R.id.fragment_skin_tone_selection_subtitle_text, 10);
        SPARSE_VIEW_IDS.put(R.id.fragment_skin_tone_selection_title_text, 11);
        SPARSE_VIEW_IDS.put(R.id.pager, 12);
        SPARSE_VIEW_IDS.put(R.id.rating_slider, 13);
        SPARSE_VIEW_IDS.put(R.id.top_divider, 14);
        SPARSE_VIEW_IDS.put(R.id.continue_button, 15);
    }

    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout3;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at 0 and the fifteen views mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, SPARSE_VIEW_IDS));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which fits onFieldChange returning false. Arguments follow the
        // PagerBinding constructor order, so slot numbers and parameter positions must stay in
        // step.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[14], (View) bindings[7], (ConstraintLayout) bindings[1], (ProgressOverlay) bindings[5], (ScrollView) bindings[4], (OpenSansBoldButton) bindings[15], (OpenSansTextView) bindings[10], (OpenSansBoldTextView) bindings[11], (ImageView) bindings[6], (OpenSansBoldTextView) bindings[9], (OpenSansBoldTextView) bindings[8], (Slider) bindings[13], (ViewPager2) bindings[12], (MaterialButton) bindings[3]);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to apply. Clearing the flags is what makes
        // hasPendingBindings return false after a pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
    /**
     * No variable id is accepted, so every setVariable call returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
