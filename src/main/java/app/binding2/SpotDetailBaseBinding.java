/*
 * Holds typed references to the views of a spot detail screen. These are a header layout, close
 * icon, title, subtitle and description texts, a progress overlay, a nested scroll area, a details
 * layout, an empty-state text, a chips layout with its icon and status text, and a footer with its
 * title. It also holds the ItemHeaderBinding of an included layout. Subclasses resolve everything,
 * including that included binding, before calling the constructor. This class declares no
 * variables.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public abstract class SpotDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansTextView subtitleText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * This is the included layout's own binding, not a view. SpotDetailBinding registers it with
   * setContainedBinding and cascades invalidation and passes into it.
   */
  @NonNull
  public final ItemHeaderBinding histoSpotDetail;

  @NonNull
  public final OpenSansTextView descriptionText;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final OpenSansBoldTextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout chipsLayout;

  @NonNull
  public final ImageView chipIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final OpenSansBoldTextView footerTitle;

  /**
   * Stores the fifteen arguments as given. Resolving them, and running the included binding, is
   * left to the subclass.
   */
  protected SpotDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansTextView subtitleText, ImageView closeIcon, ItemHeaderBinding histoSpotDetail,
      OpenSansTextView descriptionText, ProgressOverlay progressOverlay,
      OpenSansBoldTextView titleText, ConstraintLayout headerLayout, NestedScrollView contentScroll,
      ConstraintLayout detailsLayout, TextView emptyText, LinearLayout chipsLayout,
      ImageView chipIcon, TextView statusText, ConstraintLayout footerLayout,
      OpenSansBoldTextView footerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.closeIcon = closeIcon;
    this.histoSpotDetail = histoSpotDetail;
    this.descriptionText = descriptionText;
    this.progressOverlay = progressOverlay;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.contentScroll = contentScroll;
    this.detailsLayout = detailsLayout;
    this.emptyText = emptyText;
    this.chipsLayout = chipsLayout;
    this.chipIcon = chipIcon;
    this.statusText = statusText;
    this.footerLayout = footerLayout;
    this.footerTitle = footerTitle;
  }
}
