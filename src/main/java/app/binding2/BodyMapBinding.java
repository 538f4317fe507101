/*
 * Abstract data-binding base for the body map screen. It holds a BodyMapDetailsView, a container
 * layout, a divider view and six nested bindings as final fields, together with six bindable click
 * listeners. The views are fixed once the constructor runs, while listeners can be replaced later
 * through the six abstract setters that subclasses implement.
 */
package app.binding2;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draretro.ui.domains.home.bodymap.BodyMapDetailsView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BodyMapBinding extends ViewDataBinding {
  @NonNull
  public final ActionBindingBase sideMenuBinding;

  @NonNull
  public final SectionBinding contentBinding;

  @NonNull
  public final ToolbarTitleBinding iconBinding;

  @NonNull
  public final ListBinding footerBinding;

  @NonNull
  public final ClickableRowBinding bottomSheetBinding;

  @NonNull
  public final BodyMapDetailsView bodyMapView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextCardBindingBase headerBinding;

  @NonNull
  public final View dividerView;

  /**
   * Each listener is bindable, so a subclass setter can notify observers of the change; every
   * setter takes a nullable listener.
   */
  @Bindable
  protected OnClickListener backClickListener;

  @Bindable
  protected OnClickListener closeClickListener;

  @Bindable
  protected OnClickListener submitClickListener;

  @Bindable
  protected OnClickListener shareClickListener;

  @Bindable
  protected OnClickListener doneClickListener;

  @Bindable
  protected OnClickListener retryClickListener;

  /**
   * The parameter order differs from the field declaration order. Each argument is assigned to the
   * field of the same name, so a subclass must pass views in this parameter order.
   */
  protected BodyMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerLayout, TextCardBindingBase headerBinding,
      BodyMapDetailsView bodyMapView, ClickableRowBinding bottomSheetBinding,
      ActionBindingBase sideMenuBinding, SectionBinding contentBinding, ListBinding footerBinding,
      View dividerView, ToolbarTitleBinding iconBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sideMenuBinding = sideMenuBinding;
    this.contentBinding = contentBinding;
    this.iconBinding = iconBinding;
    this.footerBinding = footerBinding;
    this.bottomSheetBinding = bottomSheetBinding;
    this.bodyMapView = bodyMapView;
    this.containerLayout = containerLayout;
    this.headerBinding = headerBinding;
    this.dividerView = dividerView;
  }

  public abstract void setBackClickListener(@Nullable OnClickListener backClickListener);

  public abstract void setCloseClickListener(@Nullable OnClickListener closeClickListener);

  public abstract void setSubmitClickListener(@Nullable OnClickListener submitClickListener);

  public abstract void setShareClickListener(@Nullable OnClickListener shareClickListener);

  public abstract void setDoneClickListener(@Nullable OnClickListener doneClickListener);

  public abstract void setRetryClickListener(@Nullable OnClickListener retryClickListener);
}
