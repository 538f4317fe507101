/*
 * Holds four views of one data-bound layout, a RecyclerView, an image view and two text views, for
 * a concrete subclass to supply. The constructor passes the component, root and tracked-field
 * count to ViewDataBinding before storing them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An ImageView field, separate from the layout root passed to the constructor as _root.
   */
  @NonNull
  public final ImageView root;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageView root, TextView secondaryText, TextView tertiaryText) {
    super(_bindingComponent, _root, _localFieldCount );
    this.recyclerView = recyclerView;
    this.root = root;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }
}
