/*
 * Holds five views of a two-button layout: two bold buttons, an icon, a label and their
 * ConstraintLayout. A concrete data-binding subclass supplies each view, and the constructor
 * stores the arguments by position.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public abstract class DualButtonBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final OpenSansTextView labelView;

    @NonNull
    public final OpenSansBoldButton primaryButton;

    @NonNull
    public final OpenSansBoldButton secondaryButton;

    /**
     * The first button argument becomes primaryButton and the second becomes secondaryButton, so a
     * subclass must pass its mapped views in that order.
     */
    protected DualButtonBinding(Object bindingComponent, View view, int localFieldCount, OpenSansBoldButton openSansBoldButton, OpenSansBoldButton openSansBoldButton2, ConstraintLayout constraintLayout, ImageView imageView, OpenSansTextView openSansTextView) {
        super(bindingComponent, view, localFieldCount);
        this.primaryButton = openSansBoldButton;
        this.secondaryButton = openSansBoldButton2;
        this.buttonLayout = constraintLayout;
        this.iconView = imageView;
        this.labelView = openSansTextView;
    }
}
