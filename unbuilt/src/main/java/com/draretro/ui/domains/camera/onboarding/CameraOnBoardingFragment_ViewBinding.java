/*
 * Fills the three view fields of a CameraOnBoardingFragment from its root view and clears them
 * again on unbind, with the stored fragment reference serving as the bound flag.
 */
package com.draretro.ui.domains.camera.onboarding;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import butterknife.internal.Utils;

public class CameraOnBoardingFragment_ViewBinding implements Unbinder {
    private CameraOnBoardingFragment fragment;

    public CameraOnBoardingFragment_ViewBinding(CameraOnBoardingFragment cameraOnBoardingFragment, View v) {
        this.fragment = cameraOnBoardingFragment;
        // Each lookup throws with the quoted field name if the id is absent or the view has a
        // different type.
        cameraOnBoardingFragment.illustrationIv = Utils.findRequiredViewAsType(v, R.id.illustrationImageIv, "field 'illustrationIv'", ImageView.class);
        cameraOnBoardingFragment.onBoardingMessageTv = Utils.findRequiredViewAsType(v, R.id.onBoardingTv, "field 'onBoardingMessageTv'", OpenSansTextView.class);
        cameraOnBoardingFragment.cameraOnBoardingNeedMoreHelpLinkTv = Utils.findRequiredViewAsType(v, R.id.cameraOnBoardingNeedMoreHelpLink, "field 'cameraOnBoardingNeedMoreHelpLinkTv'", OpenSansBoldTextView.class);
    }

    @Override
    public void unbind() {
        // The first unbind sets fragment to null, so a second call throws; the fields are nulled
        // so the fragment drops its references to these views.
        CameraOnBoardingFragment cameraOnBoardingFragment = this.fragment;
        if (cameraOnBoardingFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        cameraOnBoardingFragment.illustrationIv = null;
        cameraOnBoardingFragment.onBoardingMessageTv = null;
        cameraOnBoardingFragment.cameraOnBoardingNeedMoreHelpLinkTv = null;
    }
}
