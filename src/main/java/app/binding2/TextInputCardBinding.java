/*
 * Abstract binding that exposes a TextInputCard, a button and a nested ToolbarTitleBinding, all
 * assigned once from the subclass constructor. item is a binding for an included layout rather
 * than a view.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.textInput.TextInputCard;

public abstract class TextInputCardBinding extends ViewDataBinding {

    public final TextInputCard card;

    public final OpenSansBoldButton button;

    public final ToolbarTitleBinding item;

    protected TextInputCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputCard card, OpenSansBoldButton button, ToolbarTitleBinding item) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.button = button;
        this.item = item;
    }
}
