/*
 * Binds the thumbnail_card layout with view binding, without data binding. inflate creates the
 * tree and passes the root to bind, which requires a single child, R.id.thumbnail. The root must
 * be a CardView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ThumbnailCardBinding implements ViewBinding {

    @NonNull
    private final CardView rootCard;

    @NonNull
    public final ImageView thumbnailView;

    private ThumbnailCardBinding(CardView rootCard2, ImageView thumbnailView2) {
        this.rootCard = rootCard2;
        this.thumbnailView = thumbnailView2;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootCard;
    }

    @NonNull
    public static ThumbnailCardBinding bind(@NonNull View rootView) {
        // This is the layout's only required child, so a missing thumbnail is the only lookup
        // failure bind reports.
        ImageView thumbnailView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail);
        if (thumbnailView2 != null) {
            // Casting the root throws ClassCastException if the layout's top view is not a
            // CardView.
            return new ThumbnailCardBinding((CardView) rootView, thumbnailView2);
        }
        // The message names the R.id.thumbnail resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.thumbnail)));
    }

    @NonNull
    public static ThumbnailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attaching, when asked, happens on the next line, and a null parent
        // there throws NullPointerException.
        View root = inflater.inflate(R.layout.thumbnail_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
