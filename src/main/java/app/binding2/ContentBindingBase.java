/*
 * Base for a binding holding sixteen views of an analysis and comparison screen. They include a
 * scroll view, an analysis image, a progress bar, a results RecyclerView, edit and delete
 * controls, and an included toolbar binding. The constructor stores each view in a final field.
 * The two static inflate methods build the concrete subclass from one fixed layout and cast it
 * back to this type.
 */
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

/**
 * Abstract: it holds only fields and inflate helpers, and leaves executeBindings and the rest of
 * the binding logic to the subclass that inflateInternal returns.
 */
public abstract class ContentBindingBase extends ViewDataBinding {
    public final OpenSansTextView deletePhotoButton;
    public final ScrollView scrollView;
    public final OpenSansBoldTextView noteButton;
    /**
     * This is the binding of an included toolbar layout rather than a view, so the toolbar's own
     * views are reached through it.
     */
    public final ToolbarTitleBinding headerLayout;
    public final RecyclerView analysesList;
    public final SquareImageView analysisImage;
    public final OpenSansTextView noteText;
    public final OpenSansBoldButton actionButton;
    public final OpenSansTextView editSpotButton;
    public final OpenSansTextView dateText;
    public final OpenSansBoldTextView titleText;
    public final OpenSansTextView idText;
    public final ProgressBar progressView;
    public final OpenSansBoldTextView deleteSpotButton;
    public final ImageView arrowIcon;
    public final ImageView closeIcon;

    /**
     * Parameters are positional and several share a type (OpenSansTextView, OpenSansBoldTextView,
     * ImageView), so a reordered call still compiles but binds the wrong views. headerLayout
     * may be null when the toolbar is absent.
     */
    protected ContentBindingBase(Object bindingComponent, View root, int localFieldCount,
                                 OpenSansBoldTextView titleText, OpenSansTextView dateText, OpenSansTextView noteText,
                                 SquareImageView analysisImage, ProgressBar progressView, OpenSansBoldButton actionButton,
                                 ImageView closeIcon, OpenSansTextView idText, OpenSansTextView editSpotButton, ImageView arrowIcon,
                                 OpenSansTextView deletePhotoButton, OpenSansBoldTextView noteButton, ScrollView scrollView,
                                 OpenSansBoldTextView deleteSpotButton, RecyclerView analysesList, ToolbarTitleBinding headerLayout) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.analysisImage = analysisImage;
        this.progressView = progressView;
        this.actionButton = actionButton;
        this.closeIcon = closeIcon;
        this.idText = idText;
        this.editSpotButton = editSpotButton;
        this.arrowIcon = arrowIcon;
        this.deletePhotoButton = deletePhotoButton;
        this.noteButton = noteButton;
        this.scrollView = scrollView;
        this.deleteSpotButton = deleteSpotButton;
        this.analysesList = analysesList;
        this.headerLayout = headerLayout;
    }

    /**
     * Shortcut for the overload below with the default binding component.
     */
    public static ContentBindingBase inflate(LayoutInflater inflater) {
        // getDefaultComponent returns the component set app-wide through DataBindingUtil, which
        // may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentBindingBase inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates R.layout.activity_us_picture_comparison with no parent and without attaching it; the cast fails if
        // that layout produces another binding type.
        return (ContentBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.activity_us_picture_comparison, null, false, bindingComponent);
    }
}
