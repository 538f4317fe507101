/*
 * Connects AutomaticCameraOverlay's view fields to the views in its inflated layout and can later
 * clear them. The constructor looks up each id in source, and unbind sets every field back to
 * null; unbind may run only once.
 */
package com.draretro.ui.domains.camera.overlay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draretro.R;

public class AutomaticCameraOverlay_ViewBinding implements Unbinder {
  private AutomaticCameraOverlay target;

  public AutomaticCameraOverlay_ViewBinding(AutomaticCameraOverlay target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing, and the typed lookups also
    // throw when the view has a different class. A layout change that drops or retypes a view
    // therefore fails at bind time.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", RelativeLayout.class);
    target.pictureStatusContainer = Utils.findRequiredViewAsType(source, R.id.picture_status_container, "field 'pictureStatusContainer'", FrameLayout.class);
    target.clearCircleIndicator = Utils.findRequiredView(source, R.id.clear_circle_indicator, "field 'clearCircleIndicator'");
    target.centeredCircleIndicator = Utils.findRequiredView(source, R.id.centered_circle_indicator, "field 'centeredCircleIndicator'");
    target.focusedCircleIndicator = Utils.findRequiredView(source, R.id.focused_circle_indicator, "field 'focusedCircleIndicator'");
    target.fpsTv = Utils.findRequiredViewAsType(source, R.id.fps_tv, "field 'fpsTv'", TextView.class);
    target.cameraMessageTv = Utils.findRequiredViewAsType(source, R.id.camera_message_tv, "field 'cameraMessageTv'", TextView.class);
    target.cameraMessageArrow = Utils.findRequiredViewAsType(source, R.id.camera_message_arrow, "field 'cameraMessageArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AutomaticCameraOverlay target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields releases the view references held by the overlay.
    target.containerLayout = null;
    target.pictureStatusContainer = null;
    target.clearCircleIndicator = null;
    target.centeredCircleIndicator = null;
    target.focusedCircleIndicator = null;
    target.fpsTv = null;
    target.cameraMessageTv = null;
    target.cameraMessageArrow = null;
  }
}
