/*
 * Shows the manual capture overlay, inflating its layout and adding a pulsing ring indicator into
 * the container on request.
 */
package com.draretro.ui.domains.camera.overlay;

import overlay.ElementVisibilityListener;
import overlay.PulseRingView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;

public class ManualCameraOverlay extends RelativeLayout implements ElementVisibilityListener {

    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;

    public ManualCameraOverlay(Context context) {
        super(context);
        initView(context);
    }

    public ManualCameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.manual_overlay, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setElementVisibility(int visibility) {
        // Shows or hides the whole overlay.
        setVisibility(visibility);
    }

    /**
     * Each call adds another PulseRingView, so calling it twice stacks two rings.
     */
    public void addIndicatorView() {
        View pulseView = new PulseRingView(getContext());

        containerLayout.addView(pulseView);
        // Requests a redraw of the newly added ring.
        pulseView.invalidate();
    }
}
