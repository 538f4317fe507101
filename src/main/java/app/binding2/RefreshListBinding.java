/*
 * Abstract data-binding holder for a list screen: an app bar, a RecyclerView, a title text, a
 * SwipeRefreshLayout and a nested toolbar binding. It has no variables. It only stores the
 * references a subclass passes, after the ViewDataBinding constructor runs.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.draretro.ui.components.OpenSansTextView;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final OpenSansTextView title;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The only nullable member: a subclass passes null when the included toolbar view is absent.
   */
  @Nullable
  public final ToolbarTitleBinding mToolbar;

  protected RefreshListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppBarLayout appBar, @NonNull RecyclerView recyclerView,
      @NonNull OpenSansTextView title, @NonNull SwipeRefreshLayout refreshLayout,
      @Nullable ToolbarTitleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.title = title;
    this.refreshLayout = refreshLayout;
    this.mToolbar = toolbar;
  }
}
