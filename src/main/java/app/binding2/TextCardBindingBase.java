/*
 * Holds a card's heading, body text, icon and ConstraintLayout container as final fields that the
 * constructor sets once. LabelCardBinding supplies them from its mapped views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class TextCardBindingBase extends ViewDataBinding {
    public final OpenSansBoldTextView headingText;

    public final OpenSansTextView bodyText;

    public final ImageView iconView;

    public final ConstraintLayout container;

    /**
     * Parameter order (body, container, icon, heading) differs from field order; LabelCardBinding
     * passes mapped indexes 1, 0, 2 and 3 in that order.
     */
    protected TextCardBindingBase(Object bindingComponent, View root, int localFieldCount, OpenSansTextView bodyText, ConstraintLayout container, ImageView iconView, OpenSansBoldTextView headingText) {
        super(bindingComponent, root, localFieldCount);
        this.bodyText = bodyText;
        this.container = container;
        this.iconView = iconView;
        this.headingText = headingText;
    }
}
