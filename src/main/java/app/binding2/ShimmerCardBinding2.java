/*
 * Abstract binding base for a card with a shimmer container, three icons, a content layout and a
 * label, plus two click-listener variables. A subclass fixes the views when it calls the
 * constructor. The two listeners live in protected fields that the abstract setters are declared
 * to fill, so a subclass's binding pass can read them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerCardBinding2 extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView centerIcon;
    public final android.widget.ImageView rightIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    public final com.draretro.ui.components.OpenSansTextView label;
    /**
     * Both listener fields stay null until the matching setter runs.
     */
    protected android.view.View.OnClickListener firstClickListener;
    protected android.view.View.OnClickListener secondClickListener;
    /**
     * leftIcon, centerIcon and rightIcon share a type, so a caller that swaps their order still
     * compiles but stores each icon in the wrong field.
     */
    protected ShimmerCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.cardview.widget.CardView cardView, android.widget.ImageView leftIcon,
        android.widget.ImageView centerIcon, android.widget.ImageView rightIcon,
        androidx.constraintlayout.widget.ConstraintLayout contentLayout,
        com.facebook.shimmer.ShimmerFrameLayout shimmerLayout,
        com.draretro.ui.components.OpenSansTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.label = label;
    }
    public abstract void setFirstClickListener(@Nullable android.view.View.OnClickListener firstClickListener);
    public abstract void setSecondClickListener(@Nullable android.view.View.OnClickListener secondClickListener);
}
