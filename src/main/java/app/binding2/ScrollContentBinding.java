/*
 * Holds a text view, a linear layout and a scroll view from one data-bound layout, for a concrete
 * subclass to supply. The constructor passes the component, root and tracked-field count to
 * ViewDataBinding, then stores the three views.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansTextView;

public abstract class ScrollContentBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansTextView content;

  @NonNull
  public final LinearLayout headerText;

  @NonNull
  public final ScrollView root;

  protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansTextView content, LinearLayout headerText, ScrollView root) {
    super(_bindingComponent, _root, _localFieldCount );
    this.content = content;
    this.headerText = headerText;
    this.root = root;
  }
}
