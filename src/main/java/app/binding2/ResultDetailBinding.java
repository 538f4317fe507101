/*
 * Abstract binding base for a result-detail form. It holds final references to its text views,
 * buttons, name input, progress overlay and scroll view, and to two child bindings of type
 * ItemCheckBoxBinding. A subclass finds all of them and passes them to the protected constructor
 * once. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding before storing each reference. No variables or setters are declared, so the
 * class only gives access to the views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ResultDetailBinding extends ViewDataBinding {

    public final com.draretro.ui.components.OpenSansTextView titleText;
    public final com.draretro.ui.components.OpenSansBoldButton continueButton;
    public final com.draretro.ui.components.OpenSansButton cancelButton;
    public final com.draretro.ui.components.OpenSansTextView subtitleText;
    public final com.draretro.ui.components.OpenSansTextView hintText;
    /**
     * Holds a binding object rather than a view. The views inside it are reached through this
     * binding's own fields.
     */
    public final ItemCheckBoxBinding firstInputLayout;
    public final androidx.appcompat.widget.AppCompatEditText nameInput;
    public final com.draretro.ui.components.OpenSansTextView errorText;
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    public final com.draretro.ui.components.OpenSansTextView footerText;
    public final com.draretro.ui.components.OpenSansBoldTextView headerText;
    public final com.draretro.ui.components.OpenSansBoldTextView buttonLabel;
    public final com.draretro.ui.components.ProgressOverlay progressOverlay;
    public final com.draretro.ui.components.OpenSansBoldTextView statusText;
    public final com.draretro.ui.components.OpenSansTextView descriptionText;
    public final com.draretro.ui.components.OpenSansBoldTextView counterText;
    public final android.widget.ScrollView scrollView;
    /**
     * Like firstInputLayout, this is a separate ItemCheckBoxBinding. The two have the same type,
     * so their order in the constructor decides which one is which.
     */
    public final ItemCheckBoxBinding secondInputLayout;
    public final com.draretro.ui.components.OpenSansTextView helperText;
    /**
     * Many parameters share a type: seven OpenSansTextView, four OpenSansBoldTextView and two
     * ItemCheckBoxBinding. A caller that puts two of the same type in the wrong order still
     * compiles but stores each in the other's field. The argument order has to follow the declared
     * list exactly.
     */
    protected ResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.draretro.ui.components.OpenSansTextView titleText,
        com.draretro.ui.components.OpenSansBoldButton continueButton,
        com.draretro.ui.components.OpenSansButton cancelButton,
        com.draretro.ui.components.OpenSansTextView subtitleText,
        com.draretro.ui.components.OpenSansTextView hintText,
        ItemCheckBoxBinding firstInputLayout,
        androidx.appcompat.widget.AppCompatEditText nameInput,
        com.draretro.ui.components.OpenSansTextView errorText,
        androidx.constraintlayout.widget.ConstraintLayout formLayout,
        com.draretro.ui.components.OpenSansTextView footerText,
        com.draretro.ui.components.OpenSansBoldTextView headerText,
        com.draretro.ui.components.OpenSansBoldTextView buttonLabel,
        com.draretro.ui.components.ProgressOverlay progressOverlay,
        com.draretro.ui.components.OpenSansBoldTextView statusText,
        com.draretro.ui.components.OpenSansTextView descriptionText,
        com.draretro.ui.components.OpenSansBoldTextView counterText, android.widget.ScrollView scrollView,
        ItemCheckBoxBinding secondInputLayout,
        com.draretro.ui.components.OpenSansTextView helperText) {
        // _localFieldCount is the number of observed fields the subclass tracks, and
        // ViewDataBinding sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.continueButton = continueButton;
        this.cancelButton = cancelButton;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.firstInputLayout = firstInputLayout;
        this.nameInput = nameInput;
        this.errorText = errorText;
        this.formLayout = formLayout;
        this.footerText = footerText;
        this.headerText = headerText;
        this.buttonLabel = buttonLabel;
        this.progressOverlay = progressOverlay;
        this.statusText = statusText;
        this.descriptionText = descriptionText;
        this.counterText = counterText;
        this.scrollView = scrollView;
        this.secondInputLayout = secondInputLayout;
        this.helperText = helperText;
    }
}
