package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bodymap.FolderCountViewModel;

/**
 * Base of the body map's front/back switch (view_body_map_rotate): two labels with the photo
 * counts of each side, in their container, bound to a FolderCountViewModel.
 */
public abstract class ActionBindingBase extends ViewDataBinding {
  public final TextView firstView;
  public final TextView secondView;
  public final ConstraintLayout container;

  @Nullable
  protected FolderCountViewModel viewModel;

  protected ActionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstView, TextView secondView, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstView = firstView;
    this.secondView = secondView;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable FolderCountViewModel viewModel);

  @Nullable
  public FolderCountViewModel getViewModel() {
    return viewModel;
  }
}
