/*
 * Abstract data-binding holder exposing a single FrameLayout container; subclasses supply the view
 * from the mapped layout and this constructor only stores it.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }
}
