/*
 * Abstract data-binding holder for a layout with a button, a constraint-layout container, a title
 * and a bold subtitle. It declares no variables or setters. It only keeps the four view references
 * passed by a subclass constructor, after handing the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ButtonPanelBinding2 extends ViewDataBinding {
  @NonNull
  public final OpenSansButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final OpenSansTextView title;

  @NonNull
  public final OpenSansBoldTextView subtitle;

  protected ButtonPanelBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull OpenSansButton button, @NonNull ConstraintLayout container,
      @NonNull OpenSansTextView title, @NonNull OpenSansBoldTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }
}
