/*
 * Abstract holder of twenty-two view references for a profile layout. They are fixed at
 * construction and exposed as public final fields for callers to read. It declares no variables,
 * setters or binding logic; a subclass supplies executeBindings and the rest of the
 * ViewDataBinding contract, and passes the views up in the constructor's parameter order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public abstract class ProfileDetailsBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final TextView nameLabel;

    public final ConstraintLayout detailsContainer;

    public final TextView emailLabel;

    public final TextView phoneLabel;

    public final TextView addressLabel;

    public final ConstraintLayout infoContainer;

    public final TextView dateLabel;

    public final TextView statusLabel;

    public final ConstraintLayout headerContainer;

    public final ProgressOverlay loadingOverlay;

    public final ScrollView scrollView;

    public final TextView countLabel;

    public final ConstraintLayout footerContainer;

    public final ShapeableImageView photoImage;

    public final TextView titleLabel;

    public final TextView subtitleLabel;

    public final OpenSansBoldButton actionButton;

    public final OpenSansTextView descriptionLabel;

    public final ImageView closeIcon;

    public final OpenSansBoldTextView headlineLabel;

    public final TextView footnoteLabel;

    /**
     * Many parameters share the types TextView and ConstraintLayout, so the compiler cannot catch
     * two of them being swapped by a subclass. The order here must match exactly what the subclass
     * passes, or labels end up pointing at the wrong views.
     */
    protected ProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarImage, TextView nameLabel, ConstraintLayout detailsContainer,
        TextView emailLabel, TextView phoneLabel, TextView addressLabel,
        ConstraintLayout infoContainer, TextView dateLabel, TextView statusLabel,
        ConstraintLayout headerContainer, ProgressOverlay loadingOverlay, ScrollView scrollView,
        TextView countLabel, ConstraintLayout footerContainer, ShapeableImageView photoImage,
        TextView titleLabel, TextView subtitleLabel, OpenSansBoldButton actionButton,
        OpenSansTextView descriptionLabel, ImageView closeIcon, OpenSansBoldTextView headlineLabel,
        TextView footnoteLabel) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observed fields a
        // subclass may register. The view assignments that follow only store references.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameLabel = nameLabel;
        this.detailsContainer = detailsContainer;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.addressLabel = addressLabel;
        this.infoContainer = infoContainer;
        this.dateLabel = dateLabel;
        this.statusLabel = statusLabel;
        this.headerContainer = headerContainer;
        this.loadingOverlay = loadingOverlay;
        this.scrollView = scrollView;
        this.countLabel = countLabel;
        this.footerContainer = footerContainer;
        this.photoImage = photoImage;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.actionButton = actionButton;
        this.descriptionLabel = descriptionLabel;
        this.closeIcon = closeIcon;
        this.headlineLabel = headlineLabel;
        this.footnoteLabel = footnoteLabel;
    }
}
