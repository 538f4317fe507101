/*
 * Abstract data-binding holder for a card with an icon, a constraint-layout container, a bold
 * button and a plain TextView label. It keeps one click listener field and declares
 * setClickListener. A subclass implements that setter to store the listener and later bind it to
 * its views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;

public abstract class ClickableCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final OpenSansBoldButton button;

  @NonNull
  public final TextView label;

  protected View.OnClickListener mClickListener;

  protected ClickableCardBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView icon, @NonNull ConstraintLayout container,
      @NonNull OpenSansBoldButton button, @NonNull TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.button = button;
    this.label = label;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
