/*
 * Shows the automatic capture overlay: a focus preview layer, three status circles and a tip
 * message over the camera. The constructors inflate the layout and bind its views.
 * addPreviewOverlay then creates the CameraFocusOverlayView, which receives the later face, size
 * and orientation updates. Each circle shows the dark primary drawable for a passing check and the
 * red one for a failing check.
 */
package com.draretro.ui.domains.camera.overlay;

import camera.config.CameraConfig;
import display.DensityProvider;
import android.util.Size;
import overlay.CameraFocusOverlayView;
import overlay.ElementVisibilityListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;

public class AutomaticCameraOverlay extends RelativeLayout implements ElementVisibilityListener {

    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;

    @BindView(R.id.picture_status_container)
    FrameLayout pictureStatusContainer;

    @BindView(R.id.clear_circle_indicator)
    View clearCircleIndicator;

    @BindView(R.id.centered_circle_indicator)
    View centeredCircleIndicator;

    @BindView(R.id.focused_circle_indicator)
    View focusedCircleIndicator;

    @BindView(R.id.fps_tv)
    TextView fpsTv;

    @BindView(R.id.camera_message_tv)
    TextView cameraMessageTv;

    @BindView(R.id.camera_message_arrow)
    ImageView cameraMessageArrow;

    /**
     * Null until addPreviewOverlay runs; the size and orientation setters skip silently while it
     * is null, but updateFaceRects does not.
     */
    private CameraFocusOverlayView previewOverlay;

    public AutomaticCameraOverlay(Context context) {
        super(context);
        initView(context, null);
    }

    public AutomaticCameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflates with this view as the parent so the layout's children attach directly, then
        // binds the fields to them.
        LayoutInflater.from(context).inflate(R.layout.automatic_overlay, this);
        ButterKnife.bind(this);
    }

    public void addPreviewOverlay(CameraConfig config, DensityProvider engingine) {
        // Paints are initialised before the view is added to the container. Calling this again
        // adds a second overlay, and only the newest one receives updates.
        previewOverlay = new CameraFocusOverlayView(getContext(), config, engingine);
        previewOverlay.initPaints();

        containerLayout.addView(previewOverlay);
    }

    /**
     * Must be called only after addPreviewOverlay; otherwise previewOverlay is null and this
     * throws NullPointerException. Arguments are passed on in the order fps, faces, backlight
     * flag.
     */
    public void updateFaceRects(int[] faces, int fps, boolean isBacklight) {
        previewOverlay.updateFocusState(fps, faces, isBacklight);
    }

    public void setCameraPreviewSize(Size previewResolution) {
        if (previewOverlay != null) {
            previewOverlay.setCameraPreviewResolution(previewResolution);
        }
    }

    /**
     * Makes both the message and the arrow visible before setting the text, so a tip hidden
     * earlier reappears.
     */
    public void setCameraTipMessage(int stringResId) {
        cameraMessageTv.setVisibility(VISIBLE);
        cameraMessageArrow.setVisibility(VISIBLE);
        cameraMessageTv.setText(stringResId);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the message and
     * the arrow together.
     */
    public void setCameraTipVisibility(int visibility) {
        cameraMessageTv.setVisibility(visibility);
        cameraMessageArrow.setVisibility(visibility);
    }

    @Override
    public void setElementVisibility(int visibility) {
        setVisibility(visibility);
    }

    public void setOrientation(int orientation) {
        if (previewOverlay != null) {
            previewOverlay.setOrientation(orientation);
        }
    }

    public void setClear() {
        // Each of these setters loads a new drawable with no theme; dark primary marks the clear
        // check as passing.
        clearCircleIndicator.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_dark_primary, null));
    }

    public void setNoisy() {
        clearCircleIndicator.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_red, null));
    }

    public void setDetected() {
        centeredCircleIndicator.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_dark_primary, null));
    }

    public void setNotDetected() {
        centeredCircleIndicator.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_red, null));
    }

    public void setFocused() {
        focusedCircleIndicator.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_dark_primary, null));
    }

    public void setNotFocused() {
        focusedCircleIndicator.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_red, null));
    }

}
