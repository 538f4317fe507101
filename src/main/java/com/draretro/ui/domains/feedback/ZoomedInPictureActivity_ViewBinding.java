/*
 * Binds ZoomedInPictureActivity's image view and makes a tap on it call close(); unbind() only
 * clears the stored activity reference.
 */
package com.draretro.ui.domains.feedback;

import com.draretro.R;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ZoomedInPictureActivity_ViewBinding implements Unbinder {
  private ZoomedInPictureActivity target;

  private View zoomedInView;

  public ZoomedInPictureActivity_ViewBinding(final ZoomedInPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks zoomed_in_iv, so the activity layout must define
    // it.
    view = Utils.findRequiredView(source, R.id.zoomed_in_iv, "field 'zoomedInIv' and method 'close'");
    target.zoomedInIv = Utils.castView(view, R.id.zoomed_in_iv, "field 'zoomedInIv'", ImageView.class);
    zoomedInView = view;
    // With the debounced listener, a rapid double tap calls close only once.
    zoomedInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }


    @Override
    public void unbind() {
        target = null;
    }
}
