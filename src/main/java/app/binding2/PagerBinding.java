/*
 * Holds final references to fifteen views of a paged layout: a ViewPager2 with a next button, a
 * rating slider, a progress overlay, a scroll container, and several texts, images and dividers.
 * Everything is supplied through the constructor in one step and never reassigned; the class adds
 * no variables, observers or binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

/**
 * Abstract because ViewDataBinding's binding pass and variable handling still have to be
 * implemented by a subclass; this class only fixes the field set.
 */
public abstract class PagerBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final View topDivider;
    public final View bottomDivider;
    public final ConstraintLayout rootLayout;
    public final ProgressOverlay progressOverlay;
    public final ScrollView scrollContainer;
    public final OpenSansBoldButton continueButton;
    public final OpenSansTextView subtitleText;
    public final OpenSansBoldTextView titleText;
    public final ImageView logoImage;
    public final OpenSansBoldTextView footerTitleText;
    public final OpenSansBoldTextView footerText;
    public final Slider ratingSlider;
    public final ViewPager2 pager;
    public final MaterialButton nextButton;

    /**
     * Argument order must match the order a subclass passes from its mapped slots; the two
     * ImageView, two View and three OpenSansBoldTextView parameters share types, so swapping them
     * still compiles but binds the wrong views.
     */
    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , View topDivider
        , View bottomDivider
        , ConstraintLayout rootLayout
        , ProgressOverlay progressOverlay
        , ScrollView scrollContainer
        , OpenSansBoldButton continueButton
        , OpenSansTextView subtitleText
        , OpenSansBoldTextView titleText
        , ImageView logoImage
        , OpenSansBoldTextView footerTitleText
        , OpenSansBoldTextView footerText
        , Slider ratingSlider
        , ViewPager2 pager
        , MaterialButton nextButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.rootLayout = rootLayout;
        this.progressOverlay = progressOverlay;
        this.scrollContainer = scrollContainer;
        this.continueButton = continueButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.footerTitleText = footerTitleText;
        this.footerText = footerText;
        this.ratingSlider = ratingSlider;
        this.pager = pager;
        this.nextButton = nextButton;
    }

}
