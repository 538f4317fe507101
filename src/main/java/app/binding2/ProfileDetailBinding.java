/*
 * Holds the sixteen views of a detail screen: a header binding, a scrolling body, several text
 * fields, an image, an action button and a progress bar. It declares no bound variable.
 * ProfileHeaderBinding2 fills every field from its mapped views, following this constructor's
 * parameter order rather than the array's slot order.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ProfileDetailBinding extends androidx.databinding.ViewDataBinding {

    /**
     * In ProfileHeaderBinding2 this is the ConstraintLayout in slot 2, not the layout's outer
     * root, which that subclass keeps privately as contentLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final OpenSansTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final OpenSansBoldButton actionButton;

    @NonNull
    public final OpenSansBoldTextView headingText;

    /**
     * Unlike the other fields, this one is nullable. ProfileHeaderBinding2 passes null here when
     * the view in slot 1 is absent, so callers must check it before use.
     */
    @Nullable
    public final ToolbarTitleBinding headerBinding;

    @NonNull
    public final OpenSansBoldTextView subheadingText;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final OpenSansTextView bodyText;

    @NonNull
    public final OpenSansTextView footerText;

    @NonNull
    public final OpenSansBoldTextView priceText;

    @NonNull
    public final OpenSansTextView priceLabel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final OpenSansTextView captionText;

    @NonNull
    public final OpenSansBoldTextView titleBoldText;

    @NonNull
    public final OpenSansTextView disclaimerText;

    protected ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, OpenSansTextView titleText, AppCompatImageView iconImage,
            OpenSansBoldButton actionButton, OpenSansBoldTextView headingText,
            ToolbarTitleBinding headerBinding, OpenSansBoldTextView subheadingText,
            ScrollView contentScroll, OpenSansTextView bodyText, OpenSansTextView footerText,
            OpenSansBoldTextView priceText, OpenSansTextView priceLabel, ProgressBar progressBar,
            OpenSansTextView captionText, OpenSansBoldTextView titleBoldText,
            OpenSansTextView disclaimerText) {
        // Passes the local field count on to ViewDataBinding. ProfileHeaderBinding2 passes 0
        // because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.headingText = headingText;
        this.headerBinding = headerBinding;
        this.subheadingText = subheadingText;
        this.contentScroll = contentScroll;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.priceText = priceText;
        this.priceLabel = priceLabel;
        this.progressBar = progressBar;
        this.captionText = captionText;
        this.titleBoldText = titleBoldText;
        this.disclaimerText = disclaimerText;
    }

}
