/*
 * Abstract binding for a screen with a ViewPager2, three text labels, an action button and their
 * container. The click listener is the one variable: subclasses implement setClickListener, store
 * the value in the protected field and decide which view receives it.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.draretro.ui.components.OpenSansBoldButton;

public abstract class PagerTabsBinding extends ViewDataBinding {
  protected View.OnClickListener clickListener;

  public final LinearLayout container;
  public final OpenSansBoldButton actionButton;
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final TextView thirdLabel;
  public final ViewPager2 pager;

  /**
   * The views arrive already located by the subclass and are assigned once.
   */
  protected PagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, OpenSansBoldButton actionButton, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButton = actionButton;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.pager = pager;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
