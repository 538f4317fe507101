/*
 * Binds the drop-in layout to typed fields. bind looks up the toolbar, two buttons, the progress
 * bar and a nested card view in that order. At the first missing ID it throws a
 * NullPointerException that names that ID. The card view is not kept as a plain View. It is
 * wrapped by SwipeItemBinding.bind, which checks the card's own children as well.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetToolbar;
import com.google.android.material.button.MaterialButton;

import resources.LayoutIds;
import resources.ViewIds;

public final class DropInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeItemBinding cardBinding;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final DropInBottomSheetToolbar toolbar;

  private DropInBinding(@NonNull LinearLayout rootView, @NonNull DropInBottomSheetToolbar toolbar,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull SwipeItemBinding cardBinding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
    this.cardBinding = cardBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params. addView attaches the view
    // afterwards, so attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(LayoutIds.adyen_checkout_drop_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar;
      DropInBottomSheetToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      // A missing child inside the card throws from SwipeItemBinding.bind with that child's ID.
      // The card view must also have an AdyenSwipeToRevealLayout root, because that bind casts it.
      SwipeItemBinding cardBinding = SwipeItemBinding.bind(cardView);

      // The root must be a LinearLayout for this cast to succeed.
      return new DropInBinding((LinearLayout) rootView, toolbar, primaryButton, secondaryButton,
          progressBar, cardBinding);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns that ID into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
