/*
 * Binds the container layout field of ManualCameraOverlay and clears it again in unbind.
 */
package com.draretro.ui.domains.camera.overlay;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draretro.R;

public class ManualCameraOverlay_ViewBinding implements Unbinder {
  private ManualCameraOverlay target;

  public ManualCameraOverlay_ViewBinding(ManualCameraOverlay target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks the id or the view is not a RelativeLayout.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ManualCameraOverlay target = this.target;
    // Unbinding twice throws, since target was set to null on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.containerLayout = null;
  }
}
