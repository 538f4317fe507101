package app.binding2;

import android.view.View;
import android.widget.ImageView;

import com.draretro.ui.components.OpenSansBoldTextView;

/**
 * Abstract binding base holding an ImageView and a bold title text view as final public fields,
 * assigned once after the ViewDataBinding base is constructed.
 */
public abstract class IconTitleBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView iconView;
  public final OpenSansBoldTextView titleText;
  protected IconTitleBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconView, OpenSansBoldTextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.titleText = titleText;
  }
}
