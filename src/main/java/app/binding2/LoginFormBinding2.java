/*
 * Abstract binding base for a login form. It keeps final references to the icon, the email and
 * password inputs, the title, the email input layout, the submit button and the message text. A
 * protected AccountViewModel is read by a subclass's binding pass. Subclasses find the views, pass
 * them to the constructor once, and supply setViewModel.
 */
package app.binding2;

import android.view.View;

import account.AccountViewModel;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFormBinding2 extends ViewDataBinding {

    public final android.widget.ImageView iconView;
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    public final com.draretro.ui.components.OpenSansTextView titleText;
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    public final com.draretro.ui.components.OpenSansBoldButton submitButton;
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    public final com.draretro.ui.components.OpenSansBoldTextView messageText;
    /**
     * Null until setViewModel runs.
     */
    protected AccountViewModel mViewModel;
    /**
     * The two TextInputEditText parameters share a type: email is second and password is sixth.
     * Swapping them in a caller still compiles but binds each field to the other's data.
     */
    protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView iconView,
        com.google.android.material.textfield.TextInputEditText emailInput,
        com.draretro.ui.components.OpenSansTextView titleText,
        com.google.android.material.textfield.TextInputLayout emailLayout,
        com.draretro.ui.components.OpenSansBoldButton submitButton,
        com.google.android.material.textfield.TextInputEditText passwordInput,
        com.draretro.ui.components.OpenSansBoldTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.emailInput = emailInput;
        this.titleText = titleText;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
        this.messageText = messageText;
    }
    public abstract void setViewModel(@Nullable account.AccountViewModel viewModel);
}
