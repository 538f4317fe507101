package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Abstract binding base holding an ImageView and a TextView as final public fields.
 * IconLabelBinding fills them from its mapped view slots.
 */
public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView imageView;
  public final TextView labelText;
  protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageView, TextView labelText) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.labelText = labelText;
  }
}
