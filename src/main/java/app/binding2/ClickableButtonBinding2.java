/*
 * Abstract binding base that exposes a layout's title, action button, icon and subtitle views,
 * plus one click-listener variable. The views are fixed when a subclass calls the constructor. The
 * listener lives in a protected field that the abstract setter is declared to fill, so a
 * subclass's binding pass can read it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableButtonBinding2 extends ViewDataBinding {

    public final com.draretro.ui.components.OpenSansTextView titleText;
    public final com.draretro.ui.components.OpenSansBoldButton actionButton;
    public final android.widget.ImageView iconView;
    public final com.draretro.ui.components.OpenSansBoldTextView subtitleText;
    /**
     * Null until setClickListener is called.
     */
    protected android.view.View.OnClickListener clickListener;
    protected ClickableButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        com.draretro.ui.components.OpenSansTextView titleText,
        com.draretro.ui.components.OpenSansBoldButton actionButton,
        android.widget.ImageView iconView,
        com.draretro.ui.components.OpenSansBoldTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
