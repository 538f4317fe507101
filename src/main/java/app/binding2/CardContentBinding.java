/*
 * View binding for a card layout whose root is a ConstraintLayout. bind looks up eight required
 * child views by resource ID and wraps them, together with the root, in an immutable holder.
 * Lookups run in a fixed order and stop at the first absent view, which becomes an exception
 * naming the missing ID; getRoot returns the root the binding was built from.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public final class CardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, exposed publicly under this name; bind casts the root itself instead
   * of looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final OpenSansTextView descriptionText;

  @NonNull
  public final OpenSansBoldButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final OpenSansTextView subtitleText;

  @NonNull
  public final OpenSansBoldTextView titleText;

  private CardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull OpenSansTextView descriptionText,
      @NonNull OpenSansBoldButton actionButton, @NonNull ImageView iconView,
      @NonNull LinearLayout detailsLayout, @NonNull ImageView badgeIcon,
      @NonNull CardView cardView, @NonNull OpenSansTextView subtitleText,
      @NonNull OpenSansBoldTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.detailsLayout = detailsLayout;
    this.badgeIcon = badgeIcon;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if the view is not a ConstraintLayout, since that cast runs first,
   * and NullPointerException if any required child is absent.
   */
  @NonNull
  public static CardContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report which
    // view was missing.
    int id;
    // Any break out of this block skips the constructor call and falls through to the error path;
    // a successful pass returns from inside it.
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.card_description_text;
      // findChildViewById searches the root's descendants, not the root itself. Example: if
      // card_icon_view is missing, the two earlier lookups have succeeded, id is left at that ID,
      // and the five later lookups never run.
      OpenSansTextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.card_description_text);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.card_action_button;
      OpenSansBoldButton actionButton = ViewBindings.findChildViewById(rootView, R.id.card_action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.card_icon_view);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.card_details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, R.id.card_details_layout);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.card_badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, R.id.card_badge_icon);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      OpenSansTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.card_subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      OpenSansBoldTextView titleText = ViewBindings.findChildViewById(rootView, R.id.card_title_text);
      if (titleText == null) {
        break missingId;
      }

      return new CardContentBinding((ConstraintLayout) rootView, contentLayout, descriptionText,
          actionButton, iconView, detailsLayout, badgeIcon, cardView, subtitleText, titleText);
    }
    // getResourceName returns the full package:type/entry name, which is appended to the message;
    // an ID unknown to the resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
