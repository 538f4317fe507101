/*
 * Abstract data-binding base holding one ImageView and a bindable click listener.
 * ScrollButtonBinding2 implements setClickListener by storing the listener and scheduling a
 * rebind.
 */
package app.binding2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @Bindable
  protected OnClickListener clickListener;

  protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
