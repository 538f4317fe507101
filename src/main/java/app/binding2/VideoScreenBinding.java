/*
 * Holds twelve views of a video screen: images, text views, a button, containers and an
 * AdjustableVideoView. A concrete subclass such as VideoDetailBinding supplies every view from its
 * mapped slots. The constructor stores each argument in a field by position, so the only contract
 * with a subclass is the order of the parameters.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.views.AdjustableVideoView;

public abstract class VideoScreenBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final OpenSansTextView captionView;

    @NonNull
    public final OpenSansBoldButton actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final OpenSansTextView descriptionView;

    @NonNull
    public final LinearLayout panelLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final OpenSansTextView footerView;

    @NonNull
    public final OpenSansBoldTextView titleView;

    @NonNull
    public final AdjustableVideoView videoView;

    /**
     * Parameter order is what subclasses must follow. The three ImageViews become imageView,
     * thumbnailView and iconView, and the three plain text views become captionView,
     * descriptionView and footerView, each in that order.
     */
    protected VideoScreenBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, FrameLayout frameLayout, ImageView imageView2, OpenSansTextView openSansTextView, OpenSansBoldButton openSansBoldButton, ImageView imageView3, OpenSansTextView openSansTextView2, LinearLayout linearLayout, ScrollView scrollView, OpenSansTextView openSansTextView3, OpenSansBoldTextView openSansBoldTextView, AdjustableVideoView adjustableVideoView) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.frameView = frameLayout;
        this.thumbnailView = imageView2;
        this.captionView = openSansTextView;
        this.actionButton = openSansBoldButton;
        this.iconView = imageView3;
        this.descriptionView = openSansTextView2;
        this.panelLayout = linearLayout;
        this.scrollView = scrollView;
        this.footerView = openSansTextView3;
        this.titleView = openSansBoldTextView;
        this.videoView = adjustableVideoView;
    }
}
