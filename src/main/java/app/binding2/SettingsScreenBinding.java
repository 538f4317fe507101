/*
 * Binds a settings-style screen with five buttons and a tappable footer subtitle to a
 * ZendeDexViewModel. Each of the six views gets a ClickListener built with its own number, and
 * onItemClicked switches on that number to call one view-model action. The listeners are attached
 * during a full rebind (bit 0x2). Setting the view model only marks bit 0x1, which executeBindings
 * never checks, so a new view model takes effect on the next click without any listener being
 * reattached.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import app.ui.listeners.ClickListener;
import app.viewmodel.ZendeDexViewModel;

/**
 * Binds six click targets to ZendeDexViewModel actions. The view model is read when the click
 * happens, not when binding.
 */
public class SettingsScreenBinding extends MainScreenBaseBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 7 to 16 come from ids; slots 0 to 6 hold the root, five OpenSansBoldButton views and
    // one OpenSansTextView, all found without ids.
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.activity_check_spot_divider, 8);
    sViewsWithIds.put(R.id.activity_health_journey_scroll_view, 9);
    sViewsWithIds.put(R.id.activity_health_journey_content_layout, 10);
    sViewsWithIds.put(R.id.activity_health_journey_icon_view, 11);
    sViewsWithIds.put(R.id.footer_title, 12);
    sViewsWithIds.put(R.id.activity_health_journey_subtitle_text, 13);
    sViewsWithIds.put(R.id.footer_divider, 14);
    sViewsWithIds.put(R.id.buttons_layout, 15);
    sViewsWithIds.put(R.id.activity_health_journey_header_text, 16);
  }

  /**
   * Created once in the constructor, each wrapping this binding as callback together with a fixed
   * number.
   */
  private final View.OnClickListener clickListener1;

  private final View.OnClickListener clickListener2;

  private final View.OnClickListener clickListener3;

  private final View.OnClickListener clickListener4;

  private final View.OnClickListener clickListener5;

  private final View.OnClickListener clickListener6;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public SettingsScreenBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (OpenSansTextView) bindings[16]
        , (LinearLayout) bindings[15]
        , (OpenSansBoldButton) bindings[3]
        , (OpenSansBoldButton) bindings[4]
        , (OpenSansBoldButton) bindings[5]
        , (OpenSansBoldButton) bindings[1]
        , (OpenSansBoldButton) bindings[2]
        , (ScrollView) bindings[9]
        , (View) bindings[8]
        , (Toolbar) bindings[7]
        , (OpenSansTextView) bindings[13]
        , (ImageView) bindings[11]
        , (ConstraintLayout) bindings[10]
        , (View) bindings[14]
        , (OpenSansBoldTextView) bindings[12]
        , (OpenSansTextView) bindings[6]
    );
    this.button1.setTag(null);
    this.button2.setTag(null);
    this.button3.setTag(null);
    this.button4.setTag(null);
    this.button5.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.footerSubtitle.setTag(null);
    setRootTag(root);
    // Each listener pairs this callback with a number, and the cases 1 to 6 in onItemClicked match
    // these numbers; the creation order does not matter.
    this.clickListener6 = new ClickListener(this, 6);
    this.clickListener4 = new ClickListener(this, 4);
    this.clickListener5 = new ClickListener(this, 5);
    this.clickListener2 = new ClickListener(this, 2);
    this.clickListener3 = new ClickListener(this, 3);
    this.clickListener1 = new ClickListener(this, 1);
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
    // Only a full invalidation (0x2) attaches listeners; a setViewModel call sets just 0x1 and
    // leaves them as they are.
    if ((dirtyFlags & 0x2L) != 0) {
      // The numbers do not follow the button order: button1 gets 3 (showRatingDialog), button2
      // gets 4 (doNotRemind), button3 gets 5 (remindLater), button4 gets 1 (showRemindDialog),
      // button5 gets 2 (showFeedbackDialog) and the footer subtitle gets 6 (requestCancel).
      this.button1.setOnClickListener(this.clickListener3);
      this.button2.setOnClickListener(this.clickListener4);
      this.button3.setOnClickListener(this.clickListener5);
      this.button4.setOnClickListener(this.clickListener1);
      this.button5.setOnClickListener(this.clickListener2);
      this.footerSubtitle.setOnClickListener(this.clickListener6);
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
      // Assigning 0x2 drops any pending 0x1, which is harmless because no step reads that bit.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onItemClicked(int position, View clickedView) {
    switch (position) {
      case 6: {
          ZendeDexViewModel healthViewModel = this.viewModel;
          if (healthViewModel != null) {
          healthViewModel.requestCancel();
        }
        break;
      }
      case 4: {
          ZendeDexViewModel healthViewModel = this.viewModel;
          if (healthViewModel != null) {
          healthViewModel.doNotRemind();
        }
        break;
      }
      case 5: {
          ZendeDexViewModel healthViewModel = this.viewModel;
          if (healthViewModel != null) {
          healthViewModel.remindLater();
        }
        break;
      }
      case 2: {
          ZendeDexViewModel healthViewModel = this.viewModel;
          if (healthViewModel != null) {
          healthViewModel.showFeedbackDialog();
        }
        break;
      }
      case 3: {
          ZendeDexViewModel healthViewModel = this.viewModel;
          if (healthViewModel != null) {
          healthViewModel.showRatingDialog();
        }
        break;
      }
      case 1: {
          ZendeDexViewModel healthViewModel = this.viewModel;
          if (healthViewModel != null) {
          healthViewModel.showRemindDialog();
        }
        break;
      }
    }
  }

  @Override
  public void setViewModel(ZendeDexViewModel viewModel) {
    // Stores into the inherited field that clicks read. The dirty bit and the rebind only keep the
    // usual binding bookkeeping, because executeBindings never checks bit 0x1.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
    /**
     * Id 24, the same id passed to notifyPropertyChanged, is the only one accepted; the cast
     * throws ClassCastException for a value of any other type.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 24) { setViewModel((ZendeDexViewModel) variable); return true; } return false; }
}
