/*
 * Wraps an inflated layout rooted in a ConstraintLayout and exposes twelve of its descendants as
 * typed, non-null fields. inflate inflates the layout and hands the root to bind. bind looks each
 * view up by id in a fixed order and then either builds the binding through the private
 * constructor or throws once a view is missing. getRoot returns the root that bind was given, so
 * callers place that view themselves unless inflate already attached it.
 */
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
   * Lookups stop at the first missing view, so the exception names only that one even if several
   * are absent. A view that exists but has another class fails its cast with ClassCastException
   * rather than the missing-view message, and a root that is not a ConstraintLayout fails the
   * final cast.
   */
  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the id just searched,
    // which skips the return and falls through to the error code below.
    missingId: {
      id = R.id.image_view;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.report_upload_content_layout;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.report_upload_content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sheet_subtitle;
      OpenSansTextView bodyText =
          (OpenSansTextView) ViewBindings.findChildViewById(rootView, R.id.sheet_subtitle);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.report_upload_option_layout;
      LinearLayout optionLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.report_upload_option_layout);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.report_upload_option_text;
      TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.report_upload_option_text);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.report_upload_message_text;
      OpenSansTextView messageText =
          (OpenSansTextView) ViewBindings.findChildViewById(rootView, R.id.report_upload_message_text);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      ProgressOverlay progressOverlay =
          (ProgressOverlay) ViewBindings.findChildViewById(rootView, R.id.progress_overlay);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbarLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_view);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.report_upload_footer_layout;
      LinearLayout footerLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.report_upload_footer_layout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.report_upload_footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.report_upload_footer_text);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.report_upload_footer_image;
      ImageView footerImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.report_upload_footer_image);
      if (footerImage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument is non-null.
      return new DetailCardBinding((ConstraintLayout) rootView, iconImage, contentLayout,
          bodyText, optionLayout, optionText, messageText, progressOverlay, toolbarLayout,
          toolbarTitle, footerLayout, footerText, footerImage);
    }
    // getResourceName gives the full package:type/entry form, so a missing image_view is reported
    // as its package followed by ":id/image_view" rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; any adding happens separately below.
    View root = inflater.inflate(R.layout.fragment_report_upload, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a view can throw while its root already sits
    // in parent.
    return bind(root);
  }
}
