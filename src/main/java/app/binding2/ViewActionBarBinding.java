/*
 * Binds the action bar layout to an ActionItemViewModel. Setting the selection stores it and
 * schedules a pass. Each pass re-registers the selection's four LiveData and copies their current
 * values into the title, icon, icon text and progress views. A later LiveData change reaches
 * onFieldChange, which marks the binding dirty so another pass runs. Every pass rebinds all views,
 * whichever dirty bit caused it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of view_action_bar: shows the action item of the selection the including bar hands
 * down (title, icon or icon text, progress until an item arrives); a tap on the bar runs its action.
 */
public class ViewActionBarBinding extends ActionBarModel {

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  /**
   * Maps view ids to slots 1 to 4 of mapBindings' array; the root, found by its tag, takes slot 0.
   * Because the map is static, it is filled at class initialisation, before the first constructor
   * reads it.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.draretro.R.id.icon_image, 1);
    sViewsWithIds.put(com.draretro.R.id.action_icon_text, 2);
    sViewsWithIds.put(com.draretro.R.id.action_title, 3);
    sViewsWithIds.put(com.draretro.R.id.action_progress, 4);
  }

  private final android.widget.TextView iconText;
  private final android.widget.TextView titleText;
  private final View progress;

  private ViewActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observed fields: the selection's title, icon, icon text and loading state.
    super(bindingComponent, root, 4, (android.widget.ImageView) bindings[1]);
    // Views found by id carry no binding tag, so the constructor clears only the root's tag.
    iconText = (android.widget.TextView) bindings[2];
    titleText = (android.widget.TextView) bindings[3];
    progress = (View) bindings[4];
    // The root keeps no tag once bound, like every bound view.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setAgeSelection(@Nullable ui.ActionItemViewModel selection) {
    this.mSelection = selection;
    synchronized (this) {
      // The 0x2 bit records the change, but executeBindings rebinds everything without reading the
      // bits.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.age);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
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
    if (BR.age == variableId) {
      setAgeSelection((ui.ActionItemViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // LiveData listeners report field id 0, which is BR._all, so any change of a registered
    // LiveData passes this check. Returning true makes the base class request a rebind.
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared before anything is read, so a change that arrives during this pass
    // sets a bit again and schedules a further pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    ui.ActionItemViewModel selection = mSelection;
    androidx.lifecycle.LiveData<CharSequence> title = selection == null ? null : selection.getRichTitle();
    androidx.lifecycle.LiveData<Integer> iconRes = selection == null ? null : selection.getIconRes();
    androidx.lifecycle.LiveData<String> iconTextValue = selection == null ? null : selection.getIconText();
    androidx.lifecycle.LiveData<Boolean> loading = selection == null ? null : selection.getLoading();
    // Passing null, as when no selection is set, drops the earlier registration for that slot. A
    // value is observed only while the binding has a lifecycle owner.
    updateLiveDataRegistration(0, title);
    updateLiveDataRegistration(1, iconRes);
    updateLiveDataRegistration(2, iconTextValue);
    updateLiveDataRegistration(3, loading);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title == null ? null : title.getValue());
    viewadapters.ViewBindingAdapter.setImageResource(iconImage, iconRes == null ? null : iconRes.getValue());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(iconText, iconTextValue == null ? null : iconTextValue.getValue());
    viewadapters.ViewBindingAdapter.setVisible(progress, loading == null ? null : loading.getValue());
    // The lambda captures this pass's selection, so a tap keeps calling it until a later pass
    // replaces the listener.
    getRoot().setOnClickListener(selection == null ? null : view -> selection.onActionClicked());
  }
}
