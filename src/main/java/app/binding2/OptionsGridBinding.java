/*
 * Abstract binding for a grid of three icon-and-text options, two buttons and a caption, all
 * exposed as public final fields. It has no variables, so the concrete subclass only locates the
 * nine views and passes them up.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class OptionsGridBinding extends ViewDataBinding {
  public final OpenSansBoldButton firstButton;
  public final OpenSansBoldButton secondButton;
  public final ImageView firstIcon;
  public final ImageView secondIcon;
  public final ImageView thirdIcon;
  public final OpenSansTextView firstText;
  public final OpenSansTextView secondText;
  public final OpenSansTextView thirdText;
  public final OpenSansBoldTextView captionView;

  /**
   * Each parameter lands in the field with its own name. Several parameters share a type, so a
   * subclass that passes views in the wrong order would still compile but fill the wrong fields.
   */
  protected OptionsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansBoldButton firstButton, OpenSansBoldButton secondButton, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, OpenSansTextView firstText,
      OpenSansTextView secondText, OpenSansTextView thirdText, OpenSansBoldTextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.captionView = captionView;
  }
}
