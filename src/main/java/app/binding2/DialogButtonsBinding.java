/*
 * Holds the views of a two-button dialog layout: two buttons, a message, a title and the
 * ScrollView around the content. It declares no bound variable, so a concrete subclass only fills
 * these final fields once through the constructor and passes the local field count on to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class DialogButtonsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final OpenSansBoldButton firstButton;

    @NonNull
    public final OpenSansBoldButton secondButton;

    @NonNull
    public final OpenSansTextView messageText;

    @NonNull
    public final OpenSansBoldTextView titleText;

    @NonNull
    public final ScrollView contentScroll;

    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            OpenSansBoldButton firstButton, OpenSansBoldButton secondButton,
            OpenSansTextView messageText, OpenSansBoldTextView titleText,
            ScrollView contentScroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
        this.titleText = titleText;
        this.contentScroll = contentScroll;
    }

}
