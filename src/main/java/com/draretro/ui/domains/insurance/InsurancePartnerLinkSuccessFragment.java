/*
 * Shows a confirmation text built from an expiry string held in the arguments bundle, and hands
 * the continue press to the host activity. newInstance is the way to create it: onViewCreated
 * reads the expiry from the arguments, and requireArguments throws when none were set.
 */
package com.draretro.ui.domains.insurance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Tells the user that the insurance is linked and until when the new subscription runs. The host
 * activity must implement ContinueListener, which receives the continue press.
 */
public class InsurancePartnerLinkSuccessFragment extends Fragment {

    public interface ContinueListener {
        void onContinueClicked();
    }

    private static final String ARG_EXPIRY = "expiry";

    @BindView(R.id.link_success_text)
    OpenSansTextView successText;

    @BindView(R.id.link_success_button)
    Button continueButton;

    /**
     * Passing the layout id to the superclass lets Fragment inflate the view itself, so no
     * onCreateView is needed.
     */
    public InsurancePartnerLinkSuccessFragment() {
        super(R.layout.fragment_insurance_link_success);
    }

    public static InsurancePartnerLinkSuccessFragment newInstance(final String expiry) {
        Bundle args = new Bundle();
        args.putString(ARG_EXPIRY, expiry);

        InsurancePartnerLinkSuccessFragment fragment = new InsurancePartnerLinkSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the text is set, since successText stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);
        successText.setText(getString(R.string.insuranceLinkedConfirmationPopUpText, requireArguments().getString(ARG_EXPIRY)));
    }

    /**
     * The cast throws ClassCastException when the host does not implement ContinueListener.
     */
    @OnClick(R.id.link_success_button)
    void onContinue() {
        ((ContinueListener) requireActivity()).onContinueClicked();
    }
}
