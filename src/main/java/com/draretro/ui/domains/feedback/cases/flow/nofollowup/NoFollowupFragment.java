/*
 * Builds the feedback step shown when there is no result to share. On confirm, it hands an empty
 * Followup of type NO_SHARE to the inherited send. The analysis id travels in the fragment
 * arguments, so instances come from newInstance.
 */
package com.draretro.ui.domains.feedback.cases.flow.nofollowup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draretro.R;
import com.draretro.data.model.Followup;
import com.draretro.data.model.FollowupType;
import com.draretro.ui.domains.feedback.cases.flow.SendFollowupFragment;

/**
 * The step for a user with no result to share yet: confirming sends a NO_SHARE follow-up, with no
 * value or details.
 */
public class NoFollowupFragment extends SendFollowupFragment {
    public static final String TAG = NoFollowupFragment.class.getSimpleName();

    /**
     * Stores the analysis id under "update_status_analysis"; fragment arguments survive recreation
     * of the fragment.
     */
    public static NoFollowupFragment newInstance(int analysisId) {
        Bundle args = new Bundle();
        args.putInt("update_status_analysis", analysisId);

        NoFollowupFragment fragment = new NoFollowupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_followup, container, false);
        // Both Followup fields are null: this step carries no value or details, only its type.
        view.findViewById(R.id.no_followup_confirm_button).setOnClickListener(v -> send(new Followup(null, null), FollowupType.NO_SHARE));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set on the host activity each time the view is created, so it comes back
        // after recreation.
        requireActivity().setTitle(R.string.no_followup_title);
    }
}
