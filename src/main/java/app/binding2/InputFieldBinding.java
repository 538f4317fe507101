/*
 * Binding for a labelled text input: it holds the container, label, input field, its layout
 * wrapper and a hint text, and can inflate the matching layout itself. Both inflate overloads end
 * in the base class inflation, and one of them fills in the default binding component first.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class InputFieldBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final OpenSansTextView label;
    public final TextInputEditText input;
    public final TextInputLayout inputLayout;
    public final OpenSansBoldTextView hintText;

    protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, com.draretro.ui.components.OpenSansTextView label, com.google.android.material.textfield.TextInputEditText input, com.google.android.material.textfield.TextInputLayout inputLayout, com.draretro.ui.components.OpenSansBoldTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.input = input;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
    }

    /**
     * Inflates with the default binding component.
     */
    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Delegates to the four-argument overload, so both paths inflate the same layout and
        // differ only in the component passed.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is handed to the inflation unchanged and is used by the bindings the layout
     * creates.
     */
    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        // Inflates text_input_component into container and attaches it only if attachToParent is
        // true, then casts the result; the cast holds only when that layout's binding is an
        // InputFieldBinding.
        return (InputFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_input_component, container, attachToParent, component);
    }
}
