/*
 * Callers reach the layout's views through these public final fields without looking them up by
 * id, and they push data through setViewModel. A concrete subclass supplies both the views and the
 * body of the setter.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultViewModel;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding twenty views of the results layout and one SmartCheckResultViewModel variable. The views
 * are fixed at construction, and viewModel changes only through setViewModel in a subclass.
 */
public abstract class SmartCheckResultsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final OpenSansBoldButton actionButton;

  @NonNull
  public final OpenSansTextView captionText;

  @NonNull
  public final OpenSansTextView valueText;

  @NonNull
  public final OpenSansTextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final OpenSansTextView subtitleText;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final OpenSansTextView labelText;

  @NonNull
  public final ImageView iconFour;

  /**
   * ShimmerFrameLayout comes from the shimmer library and draws an animated shimmer over its
   * children.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Bindable, so assigning a new view model can notify observers of this property.
   */
  @Bindable
  protected SmartCheckResultViewModel viewModel;

  /**
   * The parameter order differs from the field declaration order. Each argument goes to the field
   * of the same name, so a subclass must pass views in this parameter order.
   */
  protected SmartCheckResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansBoldButton actionButton, OpenSansTextView titleText, OpenSansTextView subtitleText,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      LinearLayout listContainer, ProgressBar loadingBar, ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, OpenSansTextView valueText, OpenSansTextView labelText,
      OpenSansTextView captionText, ScrollView contentScroll, LinearLayout bottomContainer,
      ShimmerFrameLayout shimmerLayout, TextView scoreText, TextView detailText,
      TextView noteText) {
    // _localFieldCount sizes the base class's table of observed fields, and the subclass supplies
    // its value.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.listContainer = listContainer;
    this.loadingBar = loadingBar;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.contentScroll = contentScroll;
    this.bottomContainer = bottomContainer;
    this.shimmerLayout = shimmerLayout;
    this.scoreText = scoreText;
    this.detailText = detailText;
    this.noteText = noteText;
  }

  /**
   * Implemented by a subclass; the parameter is nullable.
   */
  public abstract void setViewModel(@Nullable SmartCheckResultViewModel viewModel);
}
