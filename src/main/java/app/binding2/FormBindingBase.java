/*
 * Base for a sign-up form binding. It keeps twenty-six views in final fields, among them text
 * inputs with their layouts, an autocomplete field, two checkboxes, two buttons, labels and a
 * layout Barrier. It also keeps the SignUpViewModel that a subclass sets. The constructor only
 * stores the views, and setViewModel is left to the subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import app.signup.SignUpViewModel;

/**
 * Base binding for form-style screens.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    public final TextInputEditText textInput;
    public final OpenSansTextView labelText;
    public final TextInputEditText passwordField;
    public final TextInputLayout birthdateLayout;
    public final TextInputEditText promoField;
    public final OpenSansTextView infoText;
    public final AppCompatCheckBox marketingCheckBox;
    public final OpenSansTextView helperText;
    public final OpenSansTextView termsText;
    public final OpenSansTextView footerText;
    public final AutoCompleteTextView autoCompleteField;
    public final TextInputEditText nameField;
    public final ImageView imageView;
    public final OpenSansTextView errorText;
    public final TextInputLayout nameLayout;
    public final TextInputLayout promoLayout;
    public final OpenSansTextView nameHelperText;
    public final OpenSansBoldTextView titleText;
    public final TextInputLayout passwordLayout;
    public final AppCompatCheckBox termsCheckBox;
    public final OpenSansTextView marketingText;
    public final OpenSansBoldTextView footerTitle;
    /**
     * A ConstraintLayout helper that positions views against the farthest edge of a referenced
     * group; here it is stored like any other view.
     */
    public final Barrier barrier;
    public final OpenSansBoldButton primaryButton;
    public final TextInputLayout inputLayout;
    public final OpenSansBoldButton secondaryButton;


    /**
     * Protected so a subclass's setViewModel can store it and its bindings can read it. It stays
     * null until setViewModel is called.
     */
    protected SignUpViewModel viewModel;

    protected FormBindingBase(Object bindingComponent, View root, int localFieldCount,
                              ImageView imageView, Barrier barrier, AutoCompleteTextView autoCompleteField,
                              TextInputLayout birthdateLayout, OpenSansBoldButton primaryButton, OpenSansBoldButton secondaryButton,
                              OpenSansTextView errorText, TextInputEditText nameField, OpenSansTextView footerText,
                              OpenSansTextView helperText, TextInputLayout nameLayout, TextInputEditText passwordField,
                              OpenSansTextView infoText, TextInputLayout passwordLayout, TextInputEditText promoField,
                              TextInputLayout promoLayout, OpenSansTextView labelText, TextInputEditText textInput,
                              OpenSansBoldTextView footerTitle, TextInputLayout inputLayout, OpenSansTextView marketingText,
                              AppCompatCheckBox marketingCheckBox, OpenSansTextView nameHelperText, AppCompatCheckBox termsCheckBox,
                              OpenSansTextView termsText, OpenSansBoldTextView titleText) {
        // Parameter order differs from field order, and many parameters share a type: eight
        // OpenSansTextView, five TextInputLayout, four TextInputEditText, two checkboxes and two
        // buttons. A call with two same-typed arguments swapped still compiles but wires the wrong
        // views.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.barrier = barrier;
        this.autoCompleteField = autoCompleteField;
        this.birthdateLayout = birthdateLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.errorText = errorText;
        this.nameField = nameField;
        this.footerText = footerText;
        this.helperText = helperText;
        this.nameLayout = nameLayout;
        this.passwordField = passwordField;
        this.infoText = infoText;
        this.passwordLayout = passwordLayout;
        this.promoField = promoField;
        this.promoLayout = promoLayout;
        this.labelText = labelText;
        this.textInput = textInput;
        this.footerTitle = footerTitle;
        this.inputLayout = inputLayout;
        this.marketingText = marketingText;
        this.marketingCheckBox = marketingCheckBox;
        this.nameHelperText = nameHelperText;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
        this.titleText = titleText;
    }

    /**
     * Left to the concrete binding. Within this package, ScrollProgressBinding's counterpart only
     * stores its model, while ActionButtonsBinding's also marks dirty bits and schedules a rebind.
     */
    public abstract void setViewModel(SignUpViewModel viewModel);
}
