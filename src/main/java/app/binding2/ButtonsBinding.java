/*
 * Connects a footer layout's views to the fields declared by FooterBinding: the public constructor
 * finds the views through mapBindings, and the private one casts each slot, hands them to the
 * parent, tags the root and marks everything dirty. There are no variables or observed values, so
 * setVariable rejects every id and onFieldChange ignores every change.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;

/**
 * Binds a footer layout that observes no values, so executeBindings() only clears the dirty flag.
 */
public class ButtonsBinding extends FooterBinding {

    private final ConstraintLayout mboundView0;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsSparse;
    static {
        includedLayouts = null;
        // Each entry pairs a view id with its slot in the bindings array; slot 0 is left for the
        // root, so the array built from this map has five entries.
        viewIdsSparse = new SparseIntArray();
    viewIdsSparse.put(R.id.custom_error_dialog_action_button, 1);
            viewIdsSparse.put(R.id.custom_error_dialog_subtitle_text, 2);
            viewIdsSparse.put(R.id.custom_error_dialog_title_text, 3);
            viewIdsSparse.put(R.id.footer_button, 4);
    }
    private long dirtyFlags = -1L;

    public ButtonsBinding(DataBindingComponent component, View view) {
        // The count 5 is the array size: the root at index 0 plus the four ids mapped in the
        // static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includedLayouts, viewIdsSparse));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
        // Any nonzero value makes hasPendingBindings() true until the next executeBindings() pass
        // resets it.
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

    private ButtonsBinding(DataBindingComponent component, View view,
            Object[] bindings) {
        // Local field count 0 because nothing is observed; arguments follow the parent's parameter
        // order, not slot order, so slot 3 (the title text id) goes first and slot 4 (the footer
        // button id) last.
        super(component, view, 0
            , (TextView) bindings[3]
            , (OpenSansBoldTextView) bindings[1]
            , (TextView) bindings[2]
            , (OpenSansBoldButton) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
