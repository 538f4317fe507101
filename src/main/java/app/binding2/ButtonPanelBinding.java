/*
 * Holds the views of one data-bound layout as public final fields: a button, three text views, a
 * linear layout and the nested binding of an included layout. A concrete subclass supplies them.
 * The constructor first passes the binding component, root view and tracked-field count to
 * ViewDataBinding and then stores each view, so all fields are set by the time the subclass
 * constructor body continues.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansBoldButton actionButton;

  @NonNull
  public final OpenSansTextView bodyText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final OpenSansTextView header2;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final OpenSansBoldTextView titleText;

  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansBoldButton actionButton, OpenSansTextView bodyText, LinearLayout footer,
      OpenSansTextView header2, HeaderBinding header, OpenSansBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount );
    this.actionButton = actionButton;
    this.bodyText = bodyText;
    this.footer = footer;
    this.header2 = header2;
    this.header = header;
    this.titleText = titleText;
  }
}
