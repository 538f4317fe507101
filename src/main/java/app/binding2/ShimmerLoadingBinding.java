/*
 * Abstract binding for a loading layout built around a ShimmerFrameLayout, with a logo, an icon,
 * three text views, a caption, a barrier and a container exposed as public final fields. Its one
 * variable is a DashboardViewModel kept in the protected state field. The subclass implements
 * setState and decides what the views show from it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import ui.DashboardViewModel;

public abstract class ShimmerLoadingBinding extends ViewDataBinding {
  public final ConstraintLayout container;
  public final ImageView logoImage;
  public final ShimmerFrameLayout shimmerLayout;
  public final OpenSansTextView titleView;
  public final OpenSansTextView subtitleView;
  public final ImageView iconImage;
  public final OpenSansTextView bodyView;
  public final Barrier barrier;
  public final OpenSansBoldTextView captionView;

  protected DashboardViewModel state;

  /**
   * Views are assigned once, in the order the subclass passes them. Several share a type, so a
   * swapped argument would still compile.
   */
  protected ShimmerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView logoImage, ShimmerFrameLayout shimmerLayout,
      OpenSansTextView titleView, OpenSansTextView subtitleView, ImageView iconImage,
      OpenSansTextView bodyView, Barrier barrier, OpenSansBoldTextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.logoImage = logoImage;
    this.shimmerLayout = shimmerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconImage = iconImage;
    this.bodyView = bodyView;
    this.barrier = barrier;
    this.captionView = captionView;
  }

  public abstract void setState(DashboardViewModel state);
}
