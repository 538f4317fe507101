/*
 * Abstract binding that holds the eight views of an onboarding pager screen: video, pager, page
 * indicator, title, banner image, action button, barrier and container. It declares no variables
 * and no inflate helpers, so subclasses only locate views and hand them to this constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.views.AdjustableVideoView;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class OnboardingPagerBinding extends ViewDataBinding {
  public final Barrier barrier;
  public final OpenSansBoldButton actionButton;
  public final ConstraintLayout container;
  public final CirclePageIndicator pageIndicator;
  public final ViewPager viewPager;
  public final ImageView partnerBanner;
  public final OpenSansTextView titleView;
  public final AdjustableVideoView videoView;

  /**
   * The imageView parameter is stored as partnerBanner; every other parameter goes to the field
   * with its own name.
   */
  protected OnboardingPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, OpenSansBoldButton actionButton, ConstraintLayout container,
      CirclePageIndicator pageIndicator, ViewPager viewPager, ImageView imageView,
      OpenSansTextView titleView, AdjustableVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.actionButton = actionButton;
    this.container = container;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.partnerBanner = imageView;
    this.titleView = titleView;
    this.videoView = videoView;
  }
}
