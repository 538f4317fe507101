/*
 * Abstract data-binding holder for a layout with a title, a bold button, an icon and a bold label,
 * all fixed when the object is built. It declares setClickListener for a subclass to implement. It
 * also has an mClickListener field where such an implementation can keep the listener before
 * binding it to views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ActionButtonBinding2 extends ViewDataBinding {
  @NonNull
  public final OpenSansTextView title;

  @NonNull
  public final OpenSansBoldButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final OpenSansBoldTextView label;

  /**
   * Protected so a subclass setter and its executeBindings can write and read it; it starts null.
   */
  protected View.OnClickListener mClickListener;

  protected ActionButtonBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull OpenSansTextView title, @NonNull OpenSansBoldButton button,
      @NonNull ImageView icon, @NonNull OpenSansBoldTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.button = button;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Implementations receive null as a valid value, as the annotation allows.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
