/*
 * Abstract binding base for a pager screen. It holds a LinearLayout, a page indicator, a lockable
 * pager and confirm and cancel buttons. It also offers static inflate helpers that build a binding
 * from the activity_question_general layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.draretro.ui.base.LockableViewPager;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansButton;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class ViewPagerBinding extends androidx.databinding.ViewDataBinding {

  public final LinearLayout linearLayout;
  public final CirclePageIndicator pageIndicator;
  public final OpenSansBoldButton confirmButton;
  public final LockableViewPager viewPager;
  public final OpenSansButton cancelButton;
  protected ViewPagerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout,
      CirclePageIndicator pageIndicator, OpenSansBoldButton confirmButton,
      LockableViewPager viewPager, OpenSansButton cancelButton) {
    super(bindingComponent, root, localFieldCount);
    this.linearLayout = linearLayout;
    this.pageIndicator = pageIndicator;
    this.confirmButton = confirmButton;
    this.viewPager = viewPager;
    this.cancelButton = cancelButton;
  }

  public static ViewPagerBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil, so a component set there applies to
    // bindings created this way.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ViewPagerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    // The result is cast to this type.
    return (ViewPagerBinding) inflateInternal(inflater, R.layout.activity_question_general, null, false, bindingComponent);
  }
}
