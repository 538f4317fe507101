/*
 * Finds the sheet's title and two buttons by id and places them in slots 1 to 3 of a four-slot
 * array, with slot 0 holding the root. It exposes them as final fields for the screen to use; with
 * no variables and no observables, the rebind pass only clears its dirty flags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding the mapper registers for fragment_delete_skin_spot_bottom_sheet (root tag "layout/fragment_delete_skin_spot_bottom_sheet_0"):
 * the delete-spot sheet's title and its continue and cancel buttons. It sets no variables.
 */
public class FragmentDeleteSkinSpotBottomSheetBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array that mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.continue_button, 2);
    sViewsWithIds.put(R.id.cancel_button, 3);
  }

  @NonNull
  public final TextView titleText;
  @NonNull
  public final Button continueButton;
  @NonNull
  public final Button cancelButton;

  private long mDirtyFlags = -1L;

  public FragmentDeleteSkinSpotBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentDeleteSkinSpotBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.continueButton = (Button) bindings[2];
    this.cancelButton = (Button) bindings[3];
    // The root keeps no tag once bound, like every bound view.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning 0x1 rather than or-ing it replaces the initial all-ones value, and
    // hasPendingBindings stays true until executeBindings runs.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so clearing the flags is the whole pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
