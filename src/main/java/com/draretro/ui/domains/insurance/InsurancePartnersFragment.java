/*
 * Shows the insurers that the host hands over, or a load-failed message with a retry button, and
 * reports every press to the host activity as a Listener call. The host pushes state through
 * showPartners, showLoadFailed and showEnterDetails. The first two store what they get, and
 * render() draws it only while a view exists, so state set before onViewCreated or after
 * onDestroyView appears when the next view is created. The enter-details button's text and first
 * visibility come from the arguments.
 */
package com.draretro.ui.domains.insurance;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.insurers.InsurerViewHolder;

import com.draretro.data.model.Insurer;
import com.lorretec.draretro.ac.R;

import java.util.List;

/**
 * The insurance partners to choose from, a retry when they could not be loaded, the enter-details
 * button and the FAQ link. The host activity must implement Listener.
 */
public class InsurancePartnersFragment extends Fragment {

    public interface Listener {
        void onPartnersShown();

        void onPartnerSelected();

        void onRetryRequested();

        void onEnterDetailsClicked();

        void onFaqClicked();
    }

    private static final String ARG_ENTER_DETAILS_SHOWN = "enterDetailsShown";
    private static final String ARG_ENTER_DETAILS_TEXT = "enterDetailsText";

    private LinearLayout partnerList;
    private View loadFailedText;
    private View retryButton;
    private Button enterDetailsButton;

    /**
     * What the host last handed over, kept so that a view created later still shows it.
     */
    private List<Insurer> partners;
    /**
     * Set by showLoadFailed and cleared by showPartners and by a retry press; while it is true,
     * the error text and the retry button are visible.
     */
    private boolean loadFailed;

    public InsurancePartnersFragment() {
        super(R.layout.fragment_insurance_partners);
    }

    /**
     * @param enterDetailsShown whether the enter-details button shows before a partner is chosen
     * @param enterDetailsText  the enter-details button's text
     */
    public static InsurancePartnersFragment newInstance(final boolean enterDetailsShown, @StringRes final int enterDetailsText) {
        // Arguments survive the fragment's recreation, which is why these settings are kept in the
        // bundle instead of in fields.
        Bundle args = new Bundle();
        args.putBoolean(ARG_ENTER_DETAILS_SHOWN, enterDetailsShown);
        args.putInt(ARG_ENTER_DETAILS_TEXT, enterDetailsText);

        InsurancePartnersFragment fragment = new InsurancePartnersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host activity, which receives every press.
     */
    private Listener listener() {
        return (Listener) requireActivity();
    }

    /**
     * partnerList marks that a view exists: it is set in onViewCreated and nulled in
     * onDestroyView, so calls outside that window only keep state.
     */
    private void render() {
        if (partnerList == null) {
            return;
        }
        loadFailedText.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
        retryButton.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
        // Rows are rebuilt from scratch on each render, so repeated calls never stack duplicate
        // rows; a failed load keeps the last partners drawn under the error.
        partnerList.removeAllViews();
        // Null means nothing was handed over yet, and the host is not told anything. An empty list
        // still reaches onPartnersShown, with no rows.
        if (partners == null) {
            return;
        }
        for (final Insurer partner : partners) {
            final View row = getLayoutInflater().inflate(R.layout.insurer_item_view, partnerList, false);
            new InsurerViewHolder(row).bind(partner);
            // The press carries no insurer, so the host learns only that some row was chosen.
            row.setOnClickListener(view -> listener().onPartnerSelected());
            partnerList.addView(row);
        }
        // Runs on every render that has a list, including after a recreated view or a retry, so
        // the host may hear it more than once for the same list.
        listener().onPartnersShown();
    }

    void showPartners(final List<Insurer> partners) {
        this.partners = partners;
        loadFailed = false;
        render();
    }

    void showLoadFailed() {
        loadFailed = true;
        render();
    }

    /**
     * Uses the button found in onViewCreated, so a view must have been created at least once. The
     * call is not stored, and a recreated view takes its visibility from the layout and the
     * argument alone.
     */
    void showEnterDetails() {
        enterDetailsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        partnerList = view.findViewById(R.id.insurance_partners_list);
        loadFailedText = view.findViewById(R.id.insurance_partners_error);
        retryButton = view.findViewById(R.id.insurance_partners_retry);
        enterDetailsButton = view.findViewById(R.id.insurance_partners_enter_details);

        enterDetailsButton.setText(requireArguments().getInt(ARG_ENTER_DETAILS_TEXT));
        if (requireArguments().getBoolean(ARG_ENTER_DETAILS_SHOWN)) {
            showEnterDetails();
        }
        enterDetailsButton.setOnClickListener(button -> listener().onEnterDetailsClicked());
        // The error is hidden before the host is asked to reload, so no failure shows while the
        // new request runs; any stored partners are redrawn in the meantime.
        retryButton.setOnClickListener(button -> {
            loadFailed = false;
            render();
            listener().onRetryRequested();
        });
        view.findViewById(R.id.insurance_partners_faq).setOnClickListener(button -> listener().onFaqClicked());
        render();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only partnerList is cleared, since render() checks just that field; the other view
        // references stay until the next onViewCreated replaces them.
        partnerList = null;
    }
}
