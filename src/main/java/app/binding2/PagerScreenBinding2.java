/*
 * Plain view binding, not data binding, for a pager screen with a button, an image, a title, a
 * ViewPager and a CirclePageIndicator inside a RelativeLayout root. inflate builds the layout from
 * a fixed resource id and hands the root to bind. bind looks up each child by its fixed id and
 * throws as soon as one is absent. There are no dirty flags or rebinds: the fields are set once
 * and never change.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class PagerScreenBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OpenSansBoldButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final OpenSansBoldTextView title;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CirclePageIndicator indicator;

  private PagerScreenBinding2(@NonNull RelativeLayout rootView,
      @NonNull OpenSansBoldButton button, @NonNull ImageView image,
      @NonNull OpenSansBoldTextView title, @NonNull ViewPager pager,
      @NonNull CirclePageIndicator indicator) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.title = title;
    this.pager = pager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558447, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first; a null result breaks out of the block with id still naming
    // the view that was not found.
    missingId: {
      id = 2131362143;
      OpenSansBoldButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362144;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362148;
      OpenSansBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362149;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131362150;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the given root is not a RelativeLayout.
      return new PagerScreenBinding2((RelativeLayout) rootView, button, image, title, pager,
          indicator);
    }
    // Example: if the button and image are found but the title is not, id holds the third lookup's
    // id, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
