/*
 * Binds a profile form's root RelativeLayout and its seventeen views plus an included toolbar to
 * FormBinding2. The public constructor maps views by id into a 19-slot array, and the private one
 * casts each slot into the parent's constructor, wraps the toolbar slot in ToolbarTitleBinding,
 * clears the root tag and marks the binding dirty. Build instances through the public constructor,
 * since the private one relies on the slot order set in the static map.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Binds a profile form that observes no values. The local field count is 0, G always returns false
 * and executeBindings() only clears the dirty flag.
 */
public class ProfileBinding extends FormBinding2 {

    private final RelativeLayout mboundView0;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsSparse;
    static {
        includedLayouts = null;
        // Slot numbers 1 to 18 are the positions read back in the private constructor, with slot 0
        // kept for the root. Adding a view means adding an id here, raising the array size passed
        // to mapBindings and casting the new slot.
        viewIdsSparse = new SparseIntArray();
        viewIdsSparse.put(R.id.toolbar, 1);
                viewIdsSparse.put(R.id.info_layout, 2);
                viewIdsSparse.put(R.id.activity_add_number_buttons_container, 3);
                viewIdsSparse.put(R.id.spinner_selector, 4);
                viewIdsSparse.put(R.id.email_input, 5);
                viewIdsSparse.put(R.id.overlay_view, 6);
                viewIdsSparse.put(R.id.subtitle_text, 7);
                viewIdsSparse.put(R.id.header_text, 8);
                viewIdsSparse.put(R.id.extra_layout, 9);
                viewIdsSparse.put(R.id.password_input, 10);
                viewIdsSparse.put(R.id.icon_image, 11);
                viewIdsSparse.put(R.id.divider, 12);
                viewIdsSparse.put(R.id.title_text, 13);
                viewIdsSparse.put(R.id.password_layout, 14);
                viewIdsSparse.put(R.id.switch_toggle, 15);
                viewIdsSparse.put(R.id.container_layout, 16);
                viewIdsSparse.put(R.id.footer_text, 17);
                viewIdsSparse.put(R.id.submit_button, 18);
    }
    private long dirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent component, View view) {
        // 19 covers the root at index 0 and the eighteen ids mapped in the static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, includedLayouts, viewIdsSparse));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
        // Any nonzero value keeps hasPendingBindings() true until executeBindings() runs.
        dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
    @Override
    protected void executeBindings(){
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    private ProfileBinding(DataBindingComponent component, View view,
            Object[] bindings) {
        // Arguments follow FormBinding2's parameter order, not slot order: switchToggle comes from
        // slot 15 and containerLayout from slot 16. The toolbar slot holds the included layout's
        // root, which ToolbarTitleBinding.bind wraps; if that slot is null, spotsBinding is null.
        super(component, view, 0
            , (SwitchCompat) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[3]
            , (OpenSansTextView) bindings[13]
            , (View) bindings[12]
            , (Spinner) bindings[4]
            , (OpenSansBoldTextView) bindings[8]
            , (OpenSansBoldTextView) bindings[17]
            , (RelativeLayout) bindings[2]
            , (OpenSansTextView) bindings[7]
            , (EditText) bindings[5]
            , (View) bindings[6]
            , (OpenSansBoldButton) bindings[18]
            , (RelativeLayout) bindings[14]
            , (EditText) bindings[10]
            , (LinearLayout) bindings[9]
            , bindings[1] != null ? ToolbarTitleBinding.bind((View) bindings[1]) : null
            , (ImageView) bindings[11]
            );
        // The root is not passed to the parent; it is kept here only so its mapping tag can be
        // cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Every id is rejected because the form declares no variables.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
