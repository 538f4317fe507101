/*
 * Holds typed references to two icons, top and bottom constraint layouts, an action button and a
 * label for a data-binding layout. It also keeps a protected click listener for a subclass's
 * setClickListener to store. Views are resolved by the subclass and passed to the constructor,
 * which only stores them.
 */
package app.binding2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;

public abstract class ToggleBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final OpenSansBoldButton actionButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView labelText;

  /**
   * Named clickListener here, not mClickListener as in the tab and action bases. Subclass code
   * must use this name.
   */
  protected OnClickListener clickListener;

  protected ToggleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ConstraintLayout topLayout,
      OpenSansBoldButton actionButton, ConstraintLayout bottomLayout, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topLayout = topLayout;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.labelText = labelText;
  }

  /**
   * Abstract, so each subclass decides where the listener is stored and which views receive it.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
