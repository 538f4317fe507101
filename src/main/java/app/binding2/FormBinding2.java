/*
 * Holds final references to the views of a form layout, seventeen views plus one nested binding
 * for an included toolbar, so callers reach them without findViewById. ProfileBinding supplies
 * every one from its mapped slots and adds the dirty-flag handling; this class keeps only the
 * references and passes the local field count up to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class FormBinding2 extends ViewDataBinding {

    public final SwitchCompat switchToggle;
    public final LinearLayout containerLayout;
    public final LinearLayout buttonsContainer;
    public final OpenSansTextView titleText;
    public final View divider;
    public final Spinner spinnerSelector;
    public final OpenSansBoldTextView headerText;
    public final OpenSansBoldTextView footerText;
    public final RelativeLayout infoLayout;
    public final OpenSansTextView subtitleText;
    public final EditText emailInput;
    public final View overlayView;
    public final OpenSansBoldButton submitButton;
    public final RelativeLayout passwordLayout;
    public final EditText passwordInput;
    public final LinearLayout extraLayout;
    /**
     * Binding of the included toolbar layout rather than a view; ProfileBinding passes null when
     * no view with the toolbar id was mapped, so check before use.
     */
    public final ToolbarTitleBinding spotsBinding;
    public final ImageView iconImage;

    /**
     * Parameters arrive in the order ProfileBinding casts them, each already cast to the declared
     * type; a mismatch between the layout and these types fails at that cast with a
     * ClassCastException, not here.
     */
    protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchToggle
        , LinearLayout containerLayout
        , LinearLayout buttonsContainer
        , OpenSansTextView titleText
        , View divider
        , Spinner spinnerSelector
        , OpenSansBoldTextView headerText
        , OpenSansBoldTextView footerText
        , RelativeLayout infoLayout
        , OpenSansTextView subtitleText
        , EditText emailInput
        , View overlayView
        , OpenSansBoldButton submitButton
        , RelativeLayout passwordLayout
        , EditText passwordInput
        , LinearLayout extraLayout
        , ToolbarTitleBinding spotsBinding
        , ImageView iconImage
    ) {
        // The base constructor runs first; the fields below are final and set once here, so they
        // never change for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchToggle = switchToggle;
        this.containerLayout = containerLayout;
        this.buttonsContainer = buttonsContainer;
        this.titleText = titleText;
        this.divider = divider;
        this.spinnerSelector = spinnerSelector;
        this.headerText = headerText;
        this.footerText = footerText;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.emailInput = emailInput;
        this.overlayView = overlayView;
        this.submitButton = submitButton;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.extraLayout = extraLayout;
        this.spotsBinding = spotsBinding;
        this.iconImage = iconImage;
    }

}
