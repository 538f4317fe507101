/*
 * Abstract binding base for the home action bar. It holds the icon view and the current
 * ActionItemViewModel in mSelection, which getSelection returns, null until something sets it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ui.ActionItemViewModel;

/**
 * Base of the home action bar (view_action_bar), bound to the age selection.
 */
public abstract class ActionBarModel extends ViewDataBinding {
  public final ImageView iconImage;

  @Nullable
  protected ActionItemViewModel mSelection;

  protected ActionBarModel(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
  }

  public abstract void setAgeSelection(@Nullable ActionItemViewModel selection);

  @Nullable
  public ActionItemViewModel getSelection() {
    return mSelection;
  }
}
