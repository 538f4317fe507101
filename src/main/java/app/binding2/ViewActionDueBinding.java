/*
 * Binds the due-date layout to a DueDateViewModel in the same way as the action bar binding. The
 * setter stores the selection and schedules a pass. Each pass re-registers the text, text-colour
 * and tint LiveData and applies their values to the label and the dot. A LiveData change comes
 * back through onFieldChange and marks the binding dirty.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of view_action_due: shows the due date of the selection the including bar hands down
 * (its text in its colour, the dot in its tint); a tap on the bar opens what the due date calls for.
 */
public class ViewActionDueBinding extends DueViewModel {

  private long mDirtyFlags = -1L;

  public ViewActionDueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, found by its tag, at 0, then the dot and the label by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.draretro.R.id.due_date_dot, 1);
    sViewsWithIds.put(com.draretro.R.id.due_date_text, 2);
  }

  private final View dot;
  private final android.widget.TextView titleText;

  private ViewActionDueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields: the selection's text, text colour and tint.
    super(bindingComponent, root, 3);
    dot = (View) bindings[1];
    titleText = (android.widget.TextView) bindings[2];
    // The root keeps no tag once bound, like every bound view.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSexSelection(@Nullable ui.DueDateViewModel selection) {
    // mSelection is held by DueViewModel; the 0x2 bit records the change, but executeBindings does
    // not read the bits.
    this.mSelection = selection;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.sex);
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
    if (BR.sex == variableId) {
      setSexSelection((ui.DueDateViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every registered LiveData reports BR._all, so each change returns true and triggers a
    // rebind.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
    ui.DueDateViewModel selection = mSelection;
    androidx.lifecycle.LiveData<String> title = selection == null ? null : selection.getTitleText();
    androidx.lifecycle.LiveData<Integer> textColor = selection == null ? null : selection.getTextColor();
    androidx.lifecycle.LiveData<Integer> tintColor = selection == null ? null : selection.getTintColor();
    updateLiveDataRegistration(0, title);
    updateLiveDataRegistration(1, textColor);
    updateLiveDataRegistration(2, tintColor);
    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title == null ? null : title.getValue());
    // The view model holds colour resources.
    if (textColor != null && textColor.getValue() != null) {
      viewadapters.ViewBindingAdapter.setTextColor(titleText, androidx.core.content.ContextCompat.getColor(getRoot().getContext(), textColor.getValue()));
    }
    if (tintColor != null && tintColor.getValue() != null) {
      viewadapters.ViewBindingAdapter.setTint(dot, androidx.core.content.ContextCompat.getColor(getRoot().getContext(), tintColor.getValue()));
    }
    // Without a selection the listener is removed; with one, the captured selection handles the
    // tap.
    getRoot().setOnClickListener(selection == null ? null : view -> selection.onIndicatorClicked());
  }
}
