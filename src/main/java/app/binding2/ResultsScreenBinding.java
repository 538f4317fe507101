/*
 * Concrete binding for the results screen that maps the layout's views into ProfileDetailsBinding
 * and binds no variables. The public constructor runs mapBindings over 23 slots, and the private
 * one casts each slot into the parent constructor. invalidateAll then sets a dirty bit and
 * requests a rebind, but executeBindings only clears the flags, because no view depends on data.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ResultsScreenBinding extends ProfileDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the root layout,
    // which gives 23 slots in all.
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.back_button, 2);
    sViewsWithIds.put(R.id.main_scroller, 3);
    sViewsWithIds.put(R.id.card, 4);
    sViewsWithIds.put(R.id.close_button, 5);
    sViewsWithIds.put(R.id.lesionTitle, 6);
    sViewsWithIds.put(R.id.description, 7);
    sViewsWithIds.put(R.id.doneButton, 8);
    sViewsWithIds.put(R.id.doneDescription, 9);
    sViewsWithIds.put(R.id.doneIcon, 10);
    sViewsWithIds.put(R.id.doneText, 11);
    sViewsWithIds.put(R.id.editPhotos, 12);
    sViewsWithIds.put(R.id.footer, 13);
    sViewsWithIds.put(R.id.lesionIcon, 14);
    sViewsWithIds.put(R.id.lesionLocation, 15);
    sViewsWithIds.put(R.id.lesionName, 16);
    sViewsWithIds.put(R.id.symptomsIcon, 17);
    sViewsWithIds.put(R.id.symptomsName, 18);
    sViewsWithIds.put(R.id.symptomsTitle, 19);
    sViewsWithIds.put(R.id.editSymptoms, 20);
    sViewsWithIds.put(R.id.container, 21);
    sViewsWithIds.put(R.id.image, 22);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // Notify
  private long dirtyFlags = -1;

  public ResultsScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ResultsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because nothing is observed. Each cast must match the view type in that
    // slot, or construction throws ClassCastException, and the argument order must match
    // ProfileDetailsBinding's constructor.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[16]
        , (ConstraintLayout) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[17]
        , (TextView) bindings[20]
        , (ConstraintLayout) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[21]
        , (ConstraintLayout) bindings[1]
        , (ProgressOverlay) bindings[4]
        , (ScrollView) bindings[3]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[8]
        , (ShapeableImageView) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[9]
        , (OpenSansBoldButton) bindings[22]
        , (OpenSansTextView) bindings[7]
        , (ImageView) bindings[5]
        , (OpenSansBoldTextView) bindings[6]
        , (TextView) bindings[12]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view, so the binding can later be looked up from
    // that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one bit is in use, and it marks a full rebind.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until executeBindings runs and zeroes the flags.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout has no variables, yet every id is reported as set.
    boolean variableSet = true;
    return variableSet;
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
    // The flags are read and cleared under the same lock the writers use. Nothing is bound
    // afterwards, so this step only ends the pending state.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
