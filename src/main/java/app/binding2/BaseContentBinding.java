/*
 * Abstract data-binding holder for a screen with an included toolbar binding, title, subtitle,
 * body, caption, footer and hint texts with their icons, and two buttons. Subclasses map the
 * inflated layout into view references and pass them to this constructor, which only stores them;
 * it holds no binding variables or logic of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;

public abstract class BaseContentBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansBoldButton buttonPrimary;

  @NonNull
  public final OpenSansBoldButton buttonSecondary;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView bodyIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  /**
   * Binding of an included layout rather than a plain view; ToolbarContentBinding registers it
   * with setContainedBinding so it rebinds together with this binding.
   */
  @NonNull
  public final IconTitleBinding toolbar;

  /**
   * Parameter order differs from field order, so callers must pass views positionally in exactly
   * this order; swapping two TextViews or two ImageViews would still compile and bind the wrong
   * view.
   */
  protected BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansBoldButton buttonPrimary, OpenSansBoldButton buttonSecondary, TextView captionText,
      ImageView bodyIcon,TextView bodyText, ImageView titleIcon, TextView titleText,
      ImageView subTitleIcon, TextView subTitleText,TextView footerText, TextView hintText,
      IconTitleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.titleText=titleText;
    this.subtitleIcon=subTitleIcon;
    this.titleIcon=titleIcon;
    this.subtitleText=subTitleText;
    this.bodyText=bodyText;
    this.bodyIcon=bodyIcon;
    this.captionText=captionText;
    this.footerText=footerText;
    this.hintText=hintText;
    this.toolbar = toolbar;
  }
}
