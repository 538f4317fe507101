/*
 * Abstract data-binding holder for a step row made of a title, an icon, a frame, a
 * CheckStepIndicator, a divider, a subtitle and a container. It keeps two click listener fields, a
 * primary and a secondary one, and declares a setter for each. A subclass implements the setters
 * and decides which view each listener is bound to when it rebinds.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.check.CheckStepIndicator;

public abstract class CheckStepBinding2 extends ViewDataBinding {
  @NonNull
  public final OpenSansTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CheckStepIndicator indicator;

  @NonNull
  public final View divider;

  @NonNull
  public final OpenSansBoldTextView subtitle;

  /**
   * Both listener fields start null; the setters write them and executeBindings reads them.
   */
  protected View.OnClickListener mSecondaryClickListener;

  protected View.OnClickListener mPrimaryClickListener;

  /**
   * Declared after the listener fields but assigned in the constructor like the other views, so it
   * is set once construction ends.
   */
  @NonNull
  public final ConstraintLayout container;

  protected CheckStepBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull OpenSansTextView title, @NonNull ImageView icon,
      @NonNull FrameLayout frame, @NonNull CheckStepIndicator indicator, @NonNull View divider,
      @NonNull OpenSansBoldTextView subtitle, @NonNull ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.frame = frame;
    this.indicator = indicator;
    this.divider = divider;
    this.subtitle = subtitle;
    this.container = container;
  }

  public abstract void setSecondaryClickListener(
      @Nullable View.OnClickListener secondaryClickListener);

  public abstract void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener);
}
