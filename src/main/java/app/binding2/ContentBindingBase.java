package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.views.SquareImageView;

public abstract class ContentBindingBase extends ViewDataBinding {
    public final OpenSansTextView spotNameText;
    public final ScrollView scrollView;
    public final OpenSansBoldTextView headerText;
    public final ToolbarTitleBinding includedToolbar;
    public final RecyclerView recyclerView;
    public final SquareImageView iconView;
    public final OpenSansTextView descriptionText;
    public final OpenSansBoldButton actionButton;
    public final OpenSansTextView secondaryText;
    public final OpenSansTextView subtitleText;
    public final OpenSansBoldTextView titleText;
    public final OpenSansTextView locationText;
    public final ProgressBar progressBar;
    public final OpenSansBoldTextView badgeText;
    public final ImageView arrowIcon;
    public final ImageView closeIcon;

    /**
     * Parameters are positional and several share a type (OpenSansTextView, OpenSansBoldTextView,
     * ImageView), so a reordered call still compiles but binds the wrong views. includedToolbar
     * may be null when the toolbar is absent.
     */
    protected ContentBindingBase(Object bindingComponent, View root, int localFieldCount,
                                 OpenSansBoldTextView titleText, OpenSansTextView subtitleText, OpenSansTextView descriptionText,
                                 SquareImageView iconView, ProgressBar progressBar, OpenSansBoldButton actionButton,
                                 ImageView closeIcon, OpenSansTextView locationText, OpenSansTextView secondaryText, ImageView arrowIcon,
                                 OpenSansTextView spotNameText, OpenSansBoldTextView headerText, ScrollView scrollView,
                                 OpenSansBoldTextView badgeText, RecyclerView recyclerView, ToolbarTitleBinding includedToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.closeIcon = closeIcon;
        this.locationText = locationText;
        this.secondaryText = secondaryText;
        this.arrowIcon = arrowIcon;
        this.spotNameText = spotNameText;
        this.headerText = headerText;
        this.scrollView = scrollView;
        this.badgeText = badgeText;
        this.recyclerView = recyclerView;
        this.includedToolbar = includedToolbar;
    }

    /**
     * Shortcut for the overload below with no binding component.
     */
    public static ContentBindingBase inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ContentBindingBase inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates R.layout.content with no parent and without attaching it; the cast fails if
        // that layout produces another binding type.
        return (ContentBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.content, null, false, bindingComponent);
    }
}
