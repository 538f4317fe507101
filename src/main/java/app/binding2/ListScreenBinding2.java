/*
 * Abstract binding for the list screen layout that exposes seven views as public final fields for
 * callers to use directly. The static inflate methods go through ViewDataBinding.inflateInternal
 * with one fixed layout resource. The data binding runtime therefore picks the concrete subclass,
 * and the cast assumes that layout's binding extends this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.ProgressOverlay;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  public final ImageView imageView;
  public final OpenSansButton actionButton;
  public final ProgressOverlay progressOverlay;
  public final RecyclerView recyclerView;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout footerLayout;
  public final TextView messageView;

  /**
   * Fields are assigned once from views a subclass has already located; none are checked for null.
   */
  protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, OpenSansButton actionButton, ProgressOverlay progressOverlay,
      RecyclerView recyclerView, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.progressOverlay = progressOverlay;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.messageView = messageView;
  }

  /**
   * Inflates with the default component. If attachToRoot is true, the inflated view is added to
   * root.
   */
  public static ListScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through as given; the shorter overload supplies the default component.
   */
  public static ListScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((ListScreenBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_spot_select_assessment, root, attachToRoot, component));
  }
}
