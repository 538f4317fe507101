/*
 * Exposes the CardContentBinding of an included header layout as a field. The subclass that maps
 * the outer layout creates this inner binding and passes it in.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardContentBinding headerInclude;

  protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardContentBinding headerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
  }
}
