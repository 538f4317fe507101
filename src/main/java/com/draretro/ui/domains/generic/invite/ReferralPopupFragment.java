/*
 * Shows a full-screen dialog with no title about an invitation, filling its text from the name
 * passed to newInstance. The factory stores the type and name in the arguments bundle.
 * onCreateView binds the views, reads both values back and lets populateIntro fill the image,
 * title, button label and description. Taps on the OK and close buttons go through the view
 * binding to clickedOk and close, which dismiss the dialog and report the type to the listener if
 * one is set.
 */
package com.draretro.ui.domains.generic.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public class ReferralPopupFragment extends DialogFragment {

    @BindView(R.id.intro_image)
    ImageView introImage;
    @BindView(R.id.intro_title)
    OpenSansTextView introTitle;
    @BindView(R.id.intro_description)
    OpenSansTextView introDescription;
    @BindView(R.id.intro_ok_button)
    OpenSansBoldButton okButton;

    private int introType;
    private String referralName;
    private ReferralListener listener;

    public interface ReferralListener {
        void onReferralAccepted(int type);

        void onReferralClosed(int type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_intro_, container, false);
        ButterKnife.bind(this, rootView);

        // The arguments must exist, so the fragment has to be created through newInstance;
        // otherwise getArguments returns null here.
        introType = getArguments().getInt("kIntroType");
        referralName = getArguments().getString("kReferralName", "");

        populateIntro();

        return rootView;
    }

    private void populateIntro() {
        switch (introType) {
            default:
                introTitle.setText(R.string.invite_end_title);
                introImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_popup_invitation));
                okButton.setText(R.string.invite_end_button);
                // The name must not be null. newInstance always stores the key, so the
                // empty-string default never applies, and replace throws on a null replacement.
                // The credit placeholder always becomes "2".
                introDescription.setText(getString(R.string.invite_end_description).replace("[NAME]", referralName).replace("[CREDIT]", String.valueOf(2)));
                break;
        }
    }

    public static ReferralPopupFragment newInstance(String name, ReferralListener listener) {
        ReferralPopupFragment fragment = new ReferralPopupFragment();

        Bundle args = new Bundle();
        args.putInt("kIntroType", 0);
        args.putString("kReferralName", name);
        fragment.setArguments(args);
        // The listener is set on this instance only and is not put in the arguments, so both click
        // handlers check it for null before calling it.
        fragment.listener = listener;
        return fragment;
    }

    @OnClick(R.id.intro_ok_button)
    void clickedOk() {
        dismiss();
        if (listener != null) {
            listener.onReferralAccepted(introType);
        }
    }

    @OnClick(R.id.close_button)
    void close() {
        if (listener != null) {
            listener.onReferralClosed(introType);
        }
        dismiss();
    }
}
