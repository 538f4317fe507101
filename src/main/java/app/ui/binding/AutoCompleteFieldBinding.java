/*
 * Binds the auto-complete field layout: inflate attaches it to a parent, bind looks up its three
 * required child views, and the resulting object exposes them along with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretro.R;

import com.google.android.material.textfield.TextInputLayout;

public final class AutoCompleteFieldBinding implements ViewBinding {
    public final AppCompatAutoCompleteTextView autoCompleteView;
    public final TextInputLayout inputLayout;
    private final View rootView;
    public final TextView titleView;

    private AutoCompleteFieldBinding(View rootView, AppCompatAutoCompleteTextView autoCompleteView, TextInputLayout inputLayout, TextView titleView) {
        this.rootView = rootView;
        this.autoCompleteView = autoCompleteView;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
    }

    /**
     * The parent is required because the layout is inflated straight into it, and the parent then
     * serves as the root passed to bind; a null parent throws before anything is inflated.
     */
    public static AutoCompleteFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.auto_complete_field, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static AutoCompleteFieldBinding bind(View rootView) {
        // Holds the id of the view being looked up, for the error message
        int id = R.id.autoCompleteView;
        AppCompatAutoCompleteTextView autoCompleteView = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
        // Lookups run in order, and each success moves id on to the next view, so a failure leaves
        // id at the first missing one.
        if (autoCompleteView != null) {
            id = R.id.inputLayout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = R.id.titleView;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    return new AutoCompleteFieldBinding(rootView, autoCompleteView, inputLayout, titleView);
                }
            }
        }
        // For example, if autoCompleteView is found but inputLayout is not, id is R.id.inputLayout
        // and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
