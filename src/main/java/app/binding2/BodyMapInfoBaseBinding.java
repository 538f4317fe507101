/*
 * Declares the shared shape of the body-map info bindings: eight view references handed in by a
 * subclass constructor, plus a click listener field that subclasses fill through
 * setPrimaryClickListener().
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class BodyMapInfoBaseBinding extends ViewDataBinding {

    public final OpenSansTextView titleText;

    public final OpenSansTextView subtitleText;

    public final OpenSansTextView locationText;

    public final OpenSansTextView firstSpotText;

    public final OpenSansTextView secondSpotText;

    public final ImageView closeIcon;

    public final OpenSansBoldTextView spotNameText;

    public final ImageView arrowIcon;

    /**
     * Protected so that a subclass can store the listener here and read it back while binding.
     */
    protected View.OnClickListener clickListener;
    protected BodyMapInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, OpenSansTextView titleText, OpenSansTextView subtitleText, OpenSansTextView locationText, OpenSansTextView firstSpotText, OpenSansTextView secondSpotText, ImageView closeIcon, OpenSansBoldTextView spotNameText, ImageView arrowIcon) {
        // The local field count is forwarded unchanged; it fixes how many observable slots the
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.locationText = locationText;
        this.firstSpotText = firstSpotText;
        this.secondSpotText = secondSpotText;
        this.closeIcon = closeIcon;
        this.spotNameText = spotNameText;
        this.arrowIcon = arrowIcon;
    }

    public abstract void setPrimaryClickListener(View.OnClickListener listener);

}
