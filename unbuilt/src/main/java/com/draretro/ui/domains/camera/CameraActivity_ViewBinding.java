/*
 * Connects CameraActivity's view fields to its layout and routes four clickable views to its
 * handlers: takePhoto, changeMode, showInfoClicked and timeoutTipClose. The base binding sets the
 * inherited fields first. Every lookup requires its view to exist and otherwise fails with the
 * quoted field description. Clicks go through DebouncingOnClickListener, which drops rapid repeat
 * clicks.
 */
package com.draretro.ui.domains.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.camera.overlay.AutomaticCameraOverlay;
import com.draretro.ui.domains.camera.overlay.ManualCameraOverlay;

public class CameraActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CameraActivity_ViewBinding(CameraActivity target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.takePhotoButton, "field 'takePhotoButton' and method 'takePhoto'");
        target.takePhotoButton = Utils.castView(view, R.id.takePhotoButton, "field 'takePhotoButton'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_mode, "field 'switchModeImageButton' and method 'changeMode'");
        // The switch-mode control is typed as an ImageView, not a button, and still takes clicks
        // through the listener below.
        target.switchModeImageButton = Utils.castView(view, R.id.switch_mode, "field 'switchModeImageButton'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMode();
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'container'", RelativeLayout.class);
        target.automaticOverlay = Utils.findRequiredViewAsType(source, R.id.automatic_overlay, "field 'automaticOverlay'", AutomaticCameraOverlay.class);
        target.manualOverlay = Utils.findRequiredViewAsType(source, R.id.manual_overlay, "field 'manualOverlay'", ManualCameraOverlay.class);
        target.fpsTv = Utils.findRequiredViewAsType(source, R.id.fps_tv, "field 'fpsTv'", TextView.class);
        // help_button is a RelativeLayout, so its whole area is the touch target for
        // showInfoClicked.
        view = Utils.findRequiredView(source, R.id.help_button, "field 'helpButtonLayout' and method 'showInfoClicked'");
        target.helpButtonLayout = Utils.castView(view, R.id.help_button, "field 'helpButtonLayout'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showInfoClicked();
            }
        });
        // Stored as a plain View with no type check, unlike the typed lookups around it.
        target.timeoutTip = Utils.findRequiredView(source, R.id.timeout_tip, "field 'timeoutTip'");
        target.timeoutLabel = Utils.findRequiredViewAsType(source, R.id.timeout_label, "field 'timeoutLabel'", OpenSansTextView.class);
        // Only the click handler is attached here; no field keeps a reference to the close view.
        view = Utils.findRequiredView(source, R.id.timeout_tip_close, "method 'timeoutTipClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timeoutTipClose();
            }
        });
    }
}
