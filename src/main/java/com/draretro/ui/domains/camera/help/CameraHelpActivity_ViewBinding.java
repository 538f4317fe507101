/*
 * Binds the get started button of CameraHelpActivity and routes its clicks to onClick, after the
 * base class binds its own views.
 */
package com.draretro.ui.domains.camera.help;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansBoldButton;

public class CameraHelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CameraHelpActivity target;

  private View view17;

  public CameraHelpActivity_ViewBinding(final CameraHelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException when the layout lacks this id; the description string names the
    // field and method in that message.
    view = Utils.findRequiredView(source, R.id.get_started_button, "field 'getStartedButton' and method 'onClick'");
    target.getStartedButton = Utils.castView(view, R.id.get_started_button, "field 'getStartedButton'", OpenSansBoldButton.class);
    view17 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not record the time
    // and close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }
}
