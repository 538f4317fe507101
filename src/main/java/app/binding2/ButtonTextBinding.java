/*
 * Holds typed references to three views of one inflated layout, a bold button and two text views,
 * on top of the data binding base class; subclasses supply the views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final OpenSansBoldButton actionButton;
    public final OpenSansTextView subtitleText;
    public final OpenSansBoldTextView titleText;

    /**
     * Passes the binding component, the root view and the count of observed local fields to the
     * base class, then keeps each view exactly as given, with no null checks.
     */
    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount, com.draretro.ui.components.OpenSansBoldButton actionButton, com.draretro.ui.components.OpenSansTextView subtitleText, com.draretro.ui.components.OpenSansBoldTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
