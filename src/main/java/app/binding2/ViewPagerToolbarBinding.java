/*
 * Abstract binding for a screen with a toolbar, a divider, a LockableViewPager, a page indicator
 * and an action button. Its only variable is a click listener: the subclass implements
 * setClickListener and keeps the value in the protected field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.base.LockableViewPager;
import com.draretro.ui.components.OpenSansBoldButton;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class ViewPagerToolbarBinding extends ViewDataBinding {
  protected View.OnClickListener clickListener;

  public final OpenSansBoldButton actionButton;
  public final View divider;
  public final CirclePageIndicator pageIndicator;
  public final Toolbar toolbar;
  public final LockableViewPager viewPager;

  /**
   * Each view is stored once, after the subclass has found it in the inflated layout.
   */
  protected ViewPagerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansBoldButton actionButton, View divider, CirclePageIndicator pageIndicator,
      Toolbar toolbar, LockableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.divider = divider;
    this.pageIndicator = pageIndicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
