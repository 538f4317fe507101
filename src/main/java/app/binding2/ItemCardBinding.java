/*
 * Binds the item_card layout with view binding, without data binding. inflate creates the view
 * tree and passes its root to bind, which looks up five required children by id and builds the
 * binding. The first child that is missing makes bind throw, and the message names that child's
 * resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public final class ItemCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final OpenSansTextView descriptionView;

    @NonNull
    public final OpenSansTextView subtitleView;

    @NonNull
    public final OpenSansBoldTextView headingView;

    @NonNull
    public final OpenSansTextView labelView;

    /**
     * Private, so instances come only from bind, after every child view has been found.
     */
    private ItemCardBinding(ConstraintLayout rootLayout, OpenSansTextView labelView, OpenSansTextView subtitleView, OpenSansTextView descriptionView, ImageView iconView, OpenSansBoldTextView headingView) {
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.headingView = headingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView2) {
        // id always holds the id of the latest lookup, so the exception at the end can name the
        // view that was missing.
        int id = R.id.header_title;
        // The label comes from R.id.header_title; the lookups run in a fixed order, so a later
        // view is not checked while an earlier one is absent.
        OpenSansTextView labelView2 = (OpenSansTextView) ViewBindings.findChildViewById(rootView2, R.id.header_title);
        if (labelView2 != null) {
            id = R.id.item_subtitle;
            OpenSansTextView subtitleView2 = (OpenSansTextView) ViewBindings.findChildViewById(rootView2, R.id.item_subtitle);
            if (subtitleView2 != null) {
                id = R.id.item_description;
                OpenSansTextView descriptionView2 = (OpenSansTextView) ViewBindings.findChildViewById(rootView2, R.id.item_description);
                if (descriptionView2 != null) {
                    id = R.id.item_icon;
                    ImageView iconView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.item_icon);
                    if (iconView2 != null) {
                        id = R.id.heading;
                        OpenSansBoldTextView headingView2 = (OpenSansBoldTextView) ViewBindings.findChildViewById(rootView2, R.id.heading);
                        if (headingView2 != null) {
                            // Reached only when all five lookups succeed; the root must be a
                            // ConstraintLayout, or the cast throws ClassCastException.
                            return new ItemCardBinding((ConstraintLayout) rootView2, labelView2, subtitleView2, descriptionView2, iconView2, headingView2);
                        }
                    }
                }
            }
        }
        // For example, if the header title and subtitle exist but R.id.item_description does not,
        // id still holds R.id.item_description and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root returned is the inflated layout and not the
        // parent.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}
