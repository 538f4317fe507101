/*
 * Connects a CameraOnBoardingActivity to its inflated views after the base-class binding has run.
 * Each required view is looked up by id, cast to the field's type and assigned to the activity,
 * and the action button and close icon get debounced click listeners that forward to the
 * activity's handlers.
 */
package com.draretro.ui.domains.camera.onboarding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.viewpagerindicator.CirclePageIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CameraOnBoardingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CameraOnBoardingActivity activity;
    private View cameraOnBoardingButtonView;
    private View cameraOnBoardingCloseView;

    public CameraOnBoardingActivity_ViewBinding(final CameraOnBoardingActivity activity, View v) {
        super(activity, v);
        this.activity = activity;
        // findRequiredViewAsType throws with the quoted description when the id is missing or the
        // view has a different type.
        activity.onBoardingVp = Utils.findRequiredViewAsType(v, R.id.onboardingVp, "field 'onBoardingVp'", ViewPager.class);
        // The button is found once as a plain View and then cast, so the same view instance fills
        // the field and receives the listener.
        View buttonView = Utils.findRequiredView(v, R.id.cameraOnBoardingButton, "field 'cameraOnBoardingButton' and method 'didPressActionButton'");
        activity.cameraOnBoardingButton = Utils.castView(buttonView, R.id.cameraOnBoardingButton, "field 'cameraOnBoardingButton'", OpenSansButton.class);
        cameraOnBoardingButtonView = buttonView;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls didPressActionButton once.
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.didPressActionButton();
            }
        });
        activity.onBoardingTitleTv = Utils.findRequiredViewAsType(v, R.id.cameraOnBoardingTv, "field 'onBoardingTitleTv'", OpenSansTextView.class);
        activity.progress = Utils.findRequiredViewAsType(v, R.id.progress, "field 'progress'", CirclePageIndicator.class);
        View closeView = Utils.findRequiredView(v, R.id.cameraOnBoardingCloseIv, "field 'cameraOnBoardingCloseIv' and method 'onCloseClick'");
        activity.cameraOnBoardingCloseIv = Utils.castView(closeView, R.id.cameraOnBoardingCloseIv, "field 'cameraOnBoardingCloseIv'", ImageView.class);
        cameraOnBoardingCloseView = closeView;
        // The close icon follows the same pattern and forwards to onCloseClick.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onCloseClick();
            }
        });
    }
}
