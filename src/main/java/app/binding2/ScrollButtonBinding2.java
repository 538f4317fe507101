/*
 * Concrete ImageButtonBinding for a layout with a ScrollView root, an ImageView and a bold button,
 * where both clickable views share one click listener. setClickListener, or setVariable with id
 * 11, stores the listener and sets a dirty bit. executeBindings later applies the listener to both
 * views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draretro.ui.components.OpenSansBoldButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollButtonBinding2 extends ImageButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final OpenSansBoldButton actionButton;

  // Notify
  private long dirtyFlags = -1;

  public ScrollButtonBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ScrollButtonBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
    );
    this.iconView.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.actionButton = (OpenSansBoldButton) bindings[2];
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind and bit 0x1 marks a new click listener.
      dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    switch(variableId) {
      // Only id 11 is accepted and other ids return false. A value of the wrong type makes the
      // cast throw ClassCastException.
      case 11:
        setClickListener((android.view.View.OnClickListener) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property 11 before requesting the rebind that applies the listener.
    notifyPropertyChanged(11);
    super.requestRebind();
  }

      @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // Example: after construction the flags are 0x2, and setClickListener adds 0x1 to give 0x3.
    // Since 0x3 & 0x3 is nonzero, both views get the listener, and a null listener removes their
    // click handling.
    if ((dirtyFlags & 0x3L) != 0) {
      this.iconView.setOnClickListener(clickListener);
      this.actionButton.setOnClickListener(clickListener);
    }
  }
}
