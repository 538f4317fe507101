/*
 * Wraps an inflated layout rooted in a ConstraintLayout that contains a ViewPager2, exposing
 * thirteen looked-up descendants plus the root as typed fields. inflate inflates the layout,
 * optionally adds it to a parent and hands the root to bind. bind looks each view up by id in a
 * fixed order and then either calls the private constructor or throws for the first view it can't
 * find. The root appears twice, as the private rootView returned by getRoot and as the public
 * layoutRoot.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPagerScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same view as layoutRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OpenSansBoldTextView titleText;

  @NonNull
  public final OpenSansTextView subtitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final AppCompatImageView footerImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Both rootView and layoutRoot receive the same object from bind, the only caller, so they are
   * always identical.
   */
  private ViewPagerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull OpenSansBoldTextView titleText, @NonNull OpenSansTextView subtitleText,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView actionImage, @NonNull ConstraintLayout layoutRoot,
      @NonNull ViewPager2 pager, @NonNull ProgressOverlay progressOverlay,
      @NonNull TextView descriptionText, @NonNull ImageView nextImage,
      @NonNull AppCompatImageView footerImage, @NonNull LinearLayout footerLayout,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.actionImage = actionImage;
    this.layoutRoot = layoutRoot;
    this.pager = pager;
    this.progressOverlay = progressOverlay;
    this.descriptionText = descriptionText;
    this.nextImage = nextImage;
    this.footerImage = footerImage;
    this.footerLayout = footerLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first missing view in the order below, so only that view's name reaches the
   * exception. A found view of the wrong class fails its cast with ClassCastException instead. The
   * root must be a ConstraintLayout, since layoutRoot is a cast of it.
   */
  @NonNull
  public static ViewPagerScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still set to the searched id, which
    // skips the return.
    missingId: {
      id = R.id.report_pager_title_text;
      OpenSansBoldTextView titleText =
          (OpenSansBoldTextView) ViewBindings.findChildViewById(rootView, R.id.report_pager_title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.report_pager_subtitle_text;
      OpenSansTextView subtitleText =
          (OpenSansTextView) ViewBindings.findChildViewById(rootView, R.id.report_pager_subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.report_pager_icon_image;
      AppCompatImageView iconImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.report_pager_icon_image);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.report_pager_container_layout;
      ConstraintLayout containerLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.report_pager_container_layout);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.report_pager_action_image;
      ImageView actionImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.report_pager_action_image);
      if (actionImage == null) {
        break missingId;
      }

      // Needs no lookup and can't be missing, so id is left unchanged; a non-ConstraintLayout root
      // throws ClassCastException here before any later lookup.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.report_pager_pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.report_pager_pager);
      if (pager == null) {
        break missingId;
      }

      // Looked up by the id pb_1, so a missing overlay is reported under that name.
      id = R.id.pb_1;
      ProgressOverlay progressOverlay =
          (ProgressOverlay) ViewBindings.findChildViewById(rootView, R.id.pb_1);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.report_pager_description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.report_pager_description_text);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.report_pager_next_image;
      ImageView nextImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.report_pager_next_image);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.report_pager_footer_image;
      AppCompatImageView footerImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.report_pager_footer_image);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.report_pager_footer_layout;
      LinearLayout footerLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.report_pager_footer_layout);
      if (footerLayout == null) {
        break missingId;
      }

      // The toolbar views are searched last, so their absence is reported only when every earlier
      // view was found.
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

      // Reached only when every lookup succeeded; layoutRoot is passed both as the root and as its
      // own field.
      return new ViewPagerScreenBinding(layoutRoot, titleText, subtitleText, iconImage,
          containerLayout, actionImage, layoutRoot, pager, progressOverlay, descriptionText,
          nextImage, footerImage, footerLayout, toolbarLayout, toolbarTitle);
    }
    // For example, a missing pager yields the fixed prefix followed by the full
    // package:id/report_pager_pager resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params while the view
    // stays detached until the step below.
    View root = inflater.inflate(R.layout.fragment_velvazo_report_pager, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a view can throw while its root already sits
    // in parent.
    return bind(root);
  }
}
