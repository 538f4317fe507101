/*
 * Abstract data-binding base for the due-date bar that keeps the current DueViewModel selection in
 * mSelection, while each subclass decides in setSexSelection how a new selection is stored and
 * bound.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.DueDateViewModel;

/**
 * Base of the home due-date bar (view_action_due), bound to the sex selection.
 */
public abstract class DueViewModel extends ViewDataBinding {
  @Nullable
  protected DueDateViewModel mSelection;

  protected DueViewModel(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSexSelection(@Nullable DueDateViewModel selection);

  @Nullable
  public DueDateViewModel getSelection() {
    return mSelection;
  }
}
