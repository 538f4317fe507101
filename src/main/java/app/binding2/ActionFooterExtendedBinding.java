/*
 * Binds a footer with a title, subtitle and action button to a SpannableTextViewModel and a click
 * listener. Each setter stores its value, ORs in its own dirty bit (view model 0x1, listener 0x2)
 * and requests a rebind. executeBindings then swaps the mask to zero under the lock and refreshes
 * only the views whose bits are set. Bit 0x4, set by invalidateAll, forces every step, including a
 * boolean attribute on the subtitle that no setter triggers.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import onboarding.SpannableTextViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import viewadapters.ViewBindingAdapter;

public class ActionFooterExtendedBinding extends ActionFooterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the title has an id-based slot; slots 0, 1 and 2 (root, subtitle, button) are found
    // without ids.
    sViewsWithIds.put(R.id.dialog_realtime_partner_linking_error_title_view, 3);
  }

  /**
   * -1L marks everything dirty until the constructor's invalidateAll sets it to 0x4.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public ActionFooterExtendedBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActionFooterExtendedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (OpenSansBoldButton) bindings[2]
        , (OpenSansTextView) bindings[1]
        , (OpenSansBoldTextView) bindings[3]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SpannableTextViewModel viewModel = this.viewModel;
    View.OnClickListener clickListener = ActionFooterExtendedBinding.this.clickListener;
    CharSequence viewModelDescription = null;
    // 0x5 is the view-model bit plus the full-rebind bit; with a null view model the description
    // stays null, so the subtitle text is set to null.
    if ((dirtyFlags & 0x5L) != 0) {

      if (viewModel != null) {
        // read viewModel.description
        viewModelDescription = viewModel.getDescription();
      }
    }
    // With a mask of 0x2 only the listener is reapplied; with 0x1 alone the button is not touched.
    if ((dirtyFlags & 0x6L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, viewModelDescription);
    }
    // Only reached after invalidateAll, since neither setter sets 0x4; the value passed is always
    // true.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapter.setBooleanAttribute(this.subtitleView, true);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 0x4, which every check in executeBindings includes.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setViewModel(SpannableTextViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override public boolean setVariable(int variableId, Object variable) {
    // Ids 11 and 24 match the ids the two setters pass to notifyPropertyChanged; the cast throws
    // ClassCastException if the value has another type.
    if (11 == variableId) { setClickListener((View.OnClickListener) variable); return true; }
    if (24 == variableId) { setViewModel((SpannableTextViewModel) variable); return true; }
    return false;
  }
}
