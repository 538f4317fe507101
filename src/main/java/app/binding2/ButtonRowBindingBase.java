/*
 * Holds the five views of a button row, which are an icon, two plain labels, a bold title and a
 * bold action button. They are final fields that a subclass passes in once through the
 * constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Base binding for rows that present a button and supporting labels.
 */
public abstract class ButtonRowBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final OpenSansTextView primaryText;
    public final OpenSansTextView secondaryText;
    public final OpenSansBoldButton actionButton;
    public final OpenSansBoldTextView titleText;

    /**
     * The button comes first in the parameters although the fields are declared icon-first, so
     * callers must follow the parameter order. localFieldCount passes unchanged to
     * ViewDataBinding.
     */
    protected ButtonRowBindingBase(Object bindingComponent, View root, int localFieldCount,
                                   OpenSansBoldButton actionButton, OpenSansTextView primaryText,
                                   OpenSansTextView secondaryText, ImageView iconView, OpenSansBoldTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
