/*
 * Holds the views of a card layout: a root ConstraintLayout, an action button, a title, an icon
 * and body text. It declares no bound variable, so a concrete subclass only fills these final
 * fields once through the constructor and passes the local field count on to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class CardBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final OpenSansBoldButton actionButton;

    @NonNull
    public final OpenSansBoldTextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final OpenSansTextView bodyText;

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, OpenSansBoldButton actionButton,
            OpenSansBoldTextView titleText, ImageView iconImage, OpenSansTextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
    }

}
