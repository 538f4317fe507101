/*
 * Abstract data-binding base for an action sheet layout. It keeps two child objects (questionOne
 * and questionTwo), a ShimmerLoadingBinding footer and the root ConstraintLayout as final fields,
 * and holds three bindable view-model variables that subclasses fill through the three setters.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.ActionItemViewModel;
import ui.DashboardViewModel;
import ui.DueDateViewModel;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarModel questionOne;

  @NonNull
  public final ShimmerLoadingBinding footerBinding;

  @NonNull
  public final DueViewModel questionTwo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected ActionItemViewModel ageLive;

  @Bindable
  protected DashboardViewModel typeLive;

  @Bindable
  protected DueDateViewModel sexLive;

  /**
   * Stores the views a subclass hands over; _localFieldCount tells the base class how many
   * observable slots this binding tracks.
   */
  protected ActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBarModel questionOne, DueViewModel questionTwo, ConstraintLayout rootLayout,
      ShimmerLoadingBinding footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionOne = questionOne;
    this.questionTwo = questionTwo;
    this.rootLayout = rootLayout;
    this.footerBinding = footerBinding;
  }

  public abstract void setAgeSelection(@Nullable ActionItemViewModel ageSelection);

  public abstract void setTypeSelection(@Nullable DashboardViewModel typeSelection);

  public abstract void setSexSelection(@Nullable DueDateViewModel sexSelection);
}
