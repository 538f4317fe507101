/*
 * Holds final references to the six views of a layout with a save button, a cancel button, a name
 * field inside its input layout, a status line and a title, plus a ChangeEmailViewModel slot; a
 * concrete subclass supplies the views through the constructor and implements setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.signup.ChangeEmailViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ActionsBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setViewModel and binding pass can read it; it stays null until
     * setViewModel is called.
     */
    protected ChangeEmailViewModel viewModel;

    public final OpenSansBoldButton saveButton;
    public final OpenSansBoldButton cancelButton;
    public final TextInputEditText nameInput;
    public final OpenSansTextView statusText;
    public final TextInputLayout nameLayout;
    public final OpenSansBoldTextView titleText;

    public abstract void setViewModel(ChangeEmailViewModel viewModel);

    protected ActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , OpenSansBoldButton saveButton
        , OpenSansBoldButton cancelButton
        , TextInputEditText nameInput
        , OpenSansTextView statusText
        , TextInputLayout nameLayout
        , OpenSansBoldTextView titleText
    ) {
        // The base class receives the local field count, the number of observed slots the subclass
        // tracks, before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.nameInput = nameInput;
        this.statusText = statusText;
        this.nameLayout = nameLayout;
        this.titleText = titleText;
    }

}
