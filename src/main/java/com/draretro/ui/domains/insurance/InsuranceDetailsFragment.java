/*
 * Shows a preparation screen before insurance partner linking: two paragraphs of text and an
 * optional image read from Leanplum variables, plus Cancel and Continue buttons whose taps go to
 * the hosting activity. The host is captured as the listener in onAttach and fields are injected
 * in onCreate. The layout is inflated in onCreateView, then bound and filled in onViewCreated, so
 * the view fields can only be used from that point on. Both click handlers call the same listener
 * that was captured at attach time.
 */
package com.draretro.ui.domains.insurance;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorretec.draretro.ac.R;
import com.draretro.data.leanplum.LeanplumAssetsVars;
import com.draretro.data.leanplum.LeanplumVars;
import com.draretro.infrastructure.DrareTroApp;

import javax.inject.Inject;

public class InsuranceDetailsFragment extends Fragment {

    /**
     * Callbacks the host activity must implement; each button tap maps to exactly one of them.
     */
    public interface InsuranceDetailsListener {
        void onCancel();

        void onContinue();
    }

    @BindView(R.id.insuranceDetailsParagraph1)
    TextView paragraph1;

    @BindView(R.id.insuranceDetailsParagraph2)
    TextView paragraph2;

    @BindView(R.id.insuranceDetailsCancelButton)
    Button cancelButton;

    @BindView(R.id.insuranceDetailsContinueButton)
    Button continueButton;

    @BindView(R.id.insuranceDetailsImage)
    ImageView image;

    private InsuranceDetailsListener listener;

    @Inject
    LeanplumVars leanplumVars;

    /**
     * Creates the fragment with an empty arguments bundle, so it carries no per-instance
     * configuration.
     */
    public static InsuranceDetailsFragment newInstance() {
        Bundle args = new Bundle();

        InsuranceDetailsFragment fragment = new InsuranceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a ClassCastException, before
        // any view exists, rather than later when a button is tapped.
        if (context instanceof InsuranceDetailsListener) {
            listener = (InsuranceDetailsListener) context;
        } else {
            throw new ClassCastException();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DrareTroApp app = DrareTroApp.getInstance();
        app.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_insurance_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the setText calls below, because until then the annotated view
        // fields are null.
        ButterKnife.bind(this, view);

        final String partnerParagraph1 = LeanplumVars.INSURANCE_PARTNER_PREP_TEXT_1.value();
        final String partnerParagraph2 = LeanplumVars.INSURANCE_PARTNER_PREP_TEXT_2.value();

        paragraph1.setText(partnerParagraph1);
        paragraph2.setText(partnerParagraph2);

        cancelButton.setText(R.string.insuranceDetailsPrepPopUpCancelButton);
        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        listener.onCancel();
                    }
                });

        continueButton.setText(R.string.generalContinue);
        continueButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        listener.onContinue();
                    }
                });

        loadPartnerImage();
    }

    private void loadPartnerImage() {
        final Bitmap bitmap = LeanplumAssetsVars.INSURANCE_PARTNER_PREP_IMAGE.getAssetBitmapAndCloseStreamResource();
        // When no image asset is available, the image view keeps whatever the layout gave it and
        // the rest of the screen still shows.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
    }
}
