/*
 * Declares the views and two variables shared by action-footer bindings: a click listener and a
 * SpannableTextViewModel. Subclasses store the variables in the protected fields and decide when
 * they reach the views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import onboarding.SpannableTextViewModel;

public abstract class ActionFooterBinding extends ViewDataBinding {
  protected View.OnClickListener clickListener;

  protected SpannableTextViewModel viewModel;
  public final OpenSansBoldButton actionButton;
  public final OpenSansTextView subtitleView;

  public final OpenSansBoldTextView titleView;

  /**
   * Keeps the three views a subclass has already found in its inflated layout; the root and field
   * count go to ViewDataBinding.
   */
  protected ActionFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansBoldButton actionButton, OpenSansTextView subtitleView,
      OpenSansBoldTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setViewModel(SpannableTextViewModel viewModel);
}
