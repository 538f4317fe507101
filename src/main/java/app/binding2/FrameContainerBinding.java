/*
 * Abstract binding base exposing a FrameLayout and a nested ToolbarTitleBinding.
 * FrameLinearBinding sets the nested binding to null when the toolbar view is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameContainerBinding extends androidx.databinding.ViewDataBinding {

  public final FrameLayout frameLayout;
  public final ToolbarTitleBinding containerBinding;
  protected FrameContainerBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout frameLayout, ToolbarTitleBinding containerBinding) {
    super(bindingComponent, root, localFieldCount);
    this.frameLayout = frameLayout;
    this.containerBinding = containerBinding;
  }
}
