/*
 * Abstract data-binding holder for a placeholder card: a ShimmerFrameLayout container with three
 * icons and four labels. Subclasses map the layout and pass the views in; the constructor stores
 * each in the field matching its parameter, with no other logic.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final ImageView iconTertiary;

  @NonNull
  public final TextView labelPrimary;

  @NonNull
  public final TextView labelSecondary;

  @NonNull
  public final TextView labelTertiary;

  @NonNull
  public final TextView labelQuaternary;

  /**
   * Four TextView parameters sit side by side, so a subclass that swaps two of them still
   * compiles; ShimmerCardBinding passes them in primary-to-quaternary order.
   */
  protected ShimmerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconPrimary, ShimmerFrameLayout shimmerContainer, ImageView iconSecondary,
      ImageView iconTertiary, TextView labelPrimary, TextView labelSecondary,
      TextView labelTertiary, TextView labelQuaternary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconPrimary = iconPrimary;
    this.shimmerContainer = shimmerContainer;
    this.iconSecondary = iconSecondary;
    this.iconTertiary = iconTertiary;
    this.labelPrimary = labelPrimary;
    this.labelSecondary = labelSecondary;
    this.labelTertiary = labelTertiary;
    this.labelQuaternary = labelQuaternary;
  }
}
