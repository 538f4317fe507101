/*
 * Abstract data-binding base whose only field is the toolbar child binding, fixed at construction,
 * with no bindable variables.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
  @NonNull
  public final CardContentBinding toolbar;

  protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardContentBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
