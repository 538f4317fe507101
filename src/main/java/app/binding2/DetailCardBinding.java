package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a ConstraintLayout root with twelve named children. Every field is set once in
 * the constructor and is never null.
 */
public final class DetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final OpenSansTextView bodyText;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final OpenSansTextView messageText;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView footerImage;

  /**
   * Private, so instances come only from bind(), which has already checked every child.
   */
  private DetailCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull OpenSansTextView bodyText, @NonNull LinearLayout optionLayout,
      @NonNull TextView optionText, @NonNull OpenSansTextView messageText,
      @NonNull ProgressOverlay progressOverlay, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerText, @NonNull ImageView footerImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.bodyText = bodyText;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
    this.messageText = messageText;
    this.progressOverlay = progressOverlay;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.footerImage = footerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each child by id and throws if any is missing. A returned binding never holds a null
   * view.
   */
  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup jumps to the throw below, with id set to the id that failed.
    missingId: {
      id = 2131362001;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362001);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362185;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362185);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362445;
      OpenSansTextView bodyText =
          (OpenSansTextView) ViewBindings.findChildViewById(rootView, 2131362445);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131363116;
      LinearLayout optionLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363116);
      if (optionLayout == null) {
        break missingId;
      }

      id = 2131363117;
      TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, 2131363117);
      if (optionText == null) {
        break missingId;
      }

      id = 2131363121;
      OpenSansTextView messageText =
          (OpenSansTextView) ViewBindings.findChildViewById(rootView, 2131363121);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363142;
      ProgressOverlay progressOverlay =
          (ProgressOverlay) ViewBindings.findChildViewById(rootView, 2131363142);
      if (progressOverlay == null) {
        break missingId;
      }

      // These two ids are the same ones ViewPagerScreenBinding uses for toolbarLayout and
      // toolbarTitle.
      id = 2131363750;
      ConstraintLayout toolbarLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363750);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131363754;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131363754);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = 2131363803;
      LinearLayout footerLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363803);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363806;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131363806);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363808;
      ImageView footerImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363808);
      if (footerImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this fails with ClassCastException if rootView is not
      // a ConstraintLayout.
      return new DetailCardBinding((ConstraintLayout) rootView, iconImage, contentLayout,
          bodyText, optionLayout, optionText, messageText, progressOverlay, toolbarLayout,
          toolbarTitle, footerLayout, footerText, footerImage);
    }
    // Reached only after a null lookup. The resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(2131558687, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
