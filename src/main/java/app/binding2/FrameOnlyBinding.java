/*
 * Concrete binding for a layout that is just a FrameLayout root. With no IDs or includes to map,
 * mapBindings fills one slot, and that root becomes frameContainer. Its only state is a dirty flag
 * set by invalidateAll and cleared by executeBindings, since it declares no variables.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameOnlyBinding extends FrameBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;

  public FrameOnlyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FrameOnlyBinding(DataBindingComponent bindingComponent, View root,
    Object[] bindings) {
    super(bindingComponent, root, 0
          , (android.widget.FrameLayout) bindings[0]
    );
    // Clears the tag the root carried for mapping, once the view has been captured in slot 0;
    // setRootTag then ties the root view to this binding.
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
