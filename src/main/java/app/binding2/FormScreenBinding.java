/*
 * Binding for a study form layout with no variables. It maps twenty slots from the view tree and
 * passes nineteen of them to the superclass, including two included checkbox layouts bound through
 * ItemCheckBoxBinding. Nothing is bound from data, so the dirty flags only record whether the
 * first bind has run; executeBindings clears them, and hasPendingBindings then returns false. The
 * constructor's order is map, pass to super, keep slot 1, clear its tag, tag the root, then
 * invalidate.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public class FormScreenBinding extends ResultDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.study_form_second_checkbox, 2);
        sViewsWithIds.put(R.id.study_form_first_checkbox, 3);
        sViewsWithIds.put(R.id.progress_overlay, 4);
        sViewsWithIds.put(R.id.study_form_scroll_view, 5);
        sViewsWithIds.put(R.id.study_form_clinic_select, 6);
        sViewsWithIds.put(R.id.study_form_clinic_error_label, 7);
        sViewsWithIds.put(R.id.study_form_user_consent, 8);
        sViewsWithIds.put(R.id.study_form_input_phone_no, 9);
        sViewsWithIds.put(R.id.study_form_phone_error_label, 10);
        sViewsWithIds.put(R.id.study_form_all_fields_error_label, 11);
        sViewsWithIds.put(R.id.study_form_agree_button, 12);
        sViewsWithIds.put(R.id.study_form_phone_label, 13);
        sViewsWithIds.put(R.id.study_form_clinic_label, 14);
        sViewsWithIds.put(R.id.study_form_checkbox_label, 15);
        sViewsWithIds.put(R.id.subtitle, 16);
        sViewsWithIds.put(R.id.study_form_decline_button, 17);
        sViewsWithIds.put(R.id.study_form_info_text, 18);
        // Slots 2 through 19 are looked up by ID; slot 0 is the root, passed to the superclass as
        // a ConstraintLayout, and slot 1 is not listed.
        sViewsWithIds.put(R.id.study_form_description, 19);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public FormScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FormScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are included checkbox layouts. Each is wrapped by ItemCheckBoxBinding.bind
        // when present and passed as null when the view was not found, so the superclass can
        // receive null for either.
        super(bindingComponent, root, 0
            , (OpenSansTextView) bindings[11]
            , (OpenSansBoldButton) bindings[12]
            , (OpenSansButton) bindings[17]
            , (OpenSansTextView) bindings[7]
            , (OpenSansTextView) bindings[6]
            , bindings[3] != null ? ItemCheckBoxBinding.bind((View) bindings[3]) : null
            , (AppCompatEditText) bindings[9]
            , (OpenSansTextView) bindings[18]
            , (ConstraintLayout) bindings[0]
            , (OpenSansTextView) bindings[10]
            , (OpenSansBoldTextView) bindings[13]
            , (OpenSansBoldTextView) bindings[14]
            , (ProgressOverlay) bindings[4]
            , (OpenSansBoldTextView) bindings[15]
            , (OpenSansTextView) bindings[19]
            , (OpenSansBoldTextView) bindings[16]
            , (ScrollView) bindings[5]
            , bindings[2] != null ? ItemCheckBoxBinding.bind((View) bindings[2]) : null
            , (OpenSansTextView) bindings[8]
        );
        // Clears the tag that mapBindings used to find this view.
        // Slot 1 is kept only here and is not passed to the superclass.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single full-rebind bit and schedules the first bind; the all-ones initial value
        // is replaced here before construction ends.
        invalidateAll();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No views are updated; resetting the flags under the lock is the whole effect.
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
   * Always false, as the layout has no variables.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
