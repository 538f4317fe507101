/*
 * Abstract binding base that holds a button, its enclosing ConstraintLayout and a title text view
 * as final fields, plus a click listener slot for subclasses to fill and apply.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ActionButtonBinding extends androidx.databinding.ViewDataBinding {

  public final OpenSansBoldButton actionButton;
  public final ConstraintLayout container;
  public final OpenSansTextView titleText;
  protected View.OnClickListener clickListener;
  protected ActionButtonBinding(Object bindingComponent, View root, int localFieldCount,
      OpenSansBoldButton actionButton, ConstraintLayout container, OpenSansTextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.titleText = titleText;
  }
    /**
     * ClickableButtonBinding stores the listener in clickListener and attaches it to actionButton
     * on the next binding pass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
