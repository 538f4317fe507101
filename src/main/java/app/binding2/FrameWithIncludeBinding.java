/*
 * Abstract data-binding holder for a FrameLayout plus an included layout's ToolbarTitleBinding;
 * the constructor only stores both references, leaving mapping, dirty tracking and propagation to
 * the included binding to subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameWithIncludeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ToolbarTitleBinding innerBinding;

  protected FrameWithIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout frameContainer, ToolbarTitleBinding innerBinding

  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.innerBinding = innerBinding;
  }
}
