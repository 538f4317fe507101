/*
 * Builds one page of the camera onboarding pager. newInstance maps a page index from 0 to 3 to an
 * illustration, a message string and the index itself, stored as fragment arguments. onCreateView
 * binds the layout, fills the image and text from those arguments, and reveals the help link only
 * on index 3.
 */
package com.draretro.ui.domains.camera.onboarding;

import app.base.BaseFragment;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class CameraOnBoardingFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and null before it runs.
     */
    @BindView(R.id.cameraOnBoardingNeedMoreHelpLink)
    OpenSansBoldTextView cameraOnBoardingNeedMoreHelpLinkTv;
    @BindView(R.id.illustrationImageIv)
    ImageView illustrationIv;
    @BindView(R.id.onBoardingTv)
    OpenSansTextView onBoardingMessageTv;

    /**
     * Indexes 0 to 3 each set all three keys; any other index leaves the bundle empty, so the page
     * keeps its layout defaults and no help link. Example: newInstance(2) stores the size-compare
     * illustration with the spots-required disclaimer message.
     */
    public static CameraOnBoardingFragment newInstance(int position) {
        CameraOnBoardingFragment cameraOnBoardingFragment = new CameraOnBoardingFragment();
        Bundle bundle = new Bundle();
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position == 3) {
                        bundle.putInt("kFragmentPosition", position);
                        bundle.putInt("kImageResId", R.drawable.camera_mole_close_up);
                        bundle.putInt("kMessgeId", R.string.onboarding_screen_camera_other_message);
                    }
                } else {
                    bundle.putInt("kFragmentPosition", position);
                    bundle.putInt("kImageResId", R.drawable.illustration_mole_size_compare);
                    bundle.putInt("kMessgeId", R.string.onboarding_screen_disclaimer_camera_spots_required_message);
                }
            } else {
                bundle.putInt("kFragmentPosition", position);
                bundle.putInt("kImageResId", R.drawable.illustration_mole);
                bundle.putInt("kMessgeId", R.string.onboarding_screen_camera_lines_message);
            }
        } else {
            bundle.putInt("kFragmentPosition", position);
            bundle.putInt("kImageResId", R.drawable.illustration_needed_spots);
            bundle.putInt("kMessgeId", R.string.onboarding_screen_camera_spots_required_message);
        }
        cameraOnBoardingFragment.setArguments(bundle);
        return cameraOnBoardingFragment;
    }

    private void setupNeedMoreHelpLink() {
        // Wraps one string resource as the anchor target and another as its text;
        // LinkMovementMethod is what makes the link respond to taps.
        cameraOnBoardingNeedMoreHelpLinkTv.setText(Html.fromHtml("<a href=\"" + getString(R.string.need_more_help_link) + "\">" + getResources().getString(R.string.need_more_help_title) + "</a>"));
        cameraOnBoardingNeedMoreHelpLinkTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.camera_onboarding_item, viewGroup, false);
        ButterKnife.bind(this, view);
        // Hidden before the arguments are read; INVISIBLE keeps the link's space in the layout
        // while it is not shown.
        cameraOnBoardingNeedMoreHelpLinkTv.setVisibility(View.INVISIBLE);
        setupNeedMoreHelpLink();
        Bundle args = getArguments();
        // Both resource keys must be present; with null or incomplete arguments the view is
        // returned without image or message.
        if (args != null && args.containsKey("kImageResId") && args.containsKey("kMessgeId")) {
            illustrationIv.setImageResource(args.getInt("kImageResId"));
            onBoardingMessageTv.setText(getActivity().getResources().getString(args.getInt("kMessgeId")));
            // The help link is only shown on the last onboarding page
            if (args.containsKey("kFragmentPosition") && args.getInt("kFragmentPosition") == 3) {
                cameraOnBoardingNeedMoreHelpLinkTv.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
