/*
 * Binds a layout whose root is an AdyenSwipeToRevealLayout. bind checks the image and background
 * children, takes the root itself as the foreground layout, then checks three text views. At the
 * first missing ID it throws a NullPointerException naming that ID. The root fills both the
 * private rootView and the public foregroundLayout, so getRoot and foregroundLayout return the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.ui.core.internal.ui.view.AdyenSwipeToRevealLayout;
import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView;

import resources.LayoutIds;
import resources.ViewIds;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  private final AdyenSwipeToRevealLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final AdyenSwipeToRevealLayout foregroundLayout;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final AppCompatTextView schemeText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  private SwipeItemBinding(@NonNull AdyenSwipeToRevealLayout rootView,
      @NonNull RoundCornerImageView image, @NonNull FrameLayout background,
      @NonNull AdyenSwipeToRevealLayout foregroundLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView schemeText) {
    this.rootView = rootView;
    this.image = image;
    this.background = background;
    this.foregroundLayout = foregroundLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.schemeText = schemeText;
  }

  @Override
  @NonNull
  public AdyenSwipeToRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the view is inflated detached and added
    // afterwards with parent.addView.
    View root = inflater.inflate(LayoutIds.adyen_checkout_stored_payment_method_swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root view itself is the swipe layout.
      AdyenSwipeToRevealLayout foregroundLayout = (AdyenSwipeToRevealLayout) rootView;

      // The foreground cast just before this lookup has no ID check. A root of another type throws
      // ClassCastException instead of the missing-view error. Unlike CardListBinding, textPrimary
      // maps to titleText here.
      id = ViewIds.textPrimary;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.textSecondary;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      // The view with ID actionText is exposed as schemeText.
      AppCompatTextView schemeText = ViewBindings.findChildViewById(rootView, id);
      if (schemeText == null) {
        break missingId;
      }

      // foregroundLayout is passed twice: once to become rootView and once to become the public
      // field.
      return new SwipeItemBinding(foregroundLayout, image, background, foregroundLayout,
          titleText, subtitleText, schemeText);
    }
    // id still holds the ID whose lookup broke out of the block, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
