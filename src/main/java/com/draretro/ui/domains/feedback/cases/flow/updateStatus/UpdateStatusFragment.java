/*
 * First screen of the status update flow, where the user picks where a case stands. Once a choice
 * is made, the button starts a new UpdateStatusActivity that names the next screen by its TAG.
 * Both appointment options lead to AppointmentFragment and are told apart by a picker type from
 * UpdateStatus. Waiting for results leads to NoFollowupFragment, and received results lead to
 * ReceivedResultsFragment. The fragment itself listens to the radio group and the button, and it
 * sets both listeners in onViewCreated, after ButterKnife has bound the views in onCreateView.
 */
package com.draretro.ui.domains.feedback.cases.flow.updateStatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.domains.feedback.cases.flow.FollowupFragment;
import com.draretro.ui.domains.feedback.cases.flow.UpdateStatusActivity;
import com.draretro.ui.domains.feedback.cases.flow.appointment.AppointmentFragment;
import com.draretro.ui.domains.feedback.cases.flow.nofollowup.NoFollowupFragment;
import com.draretro.ui.domains.feedback.cases.flow.results.ReceivedResultsFragment;

import status.UpdateStatus;

public class UpdateStatusFragment extends FollowupFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Simple class name, used as a destination tag in the same way as the other steps' tags.
     */
    public static final String TAG = UpdateStatusFragment.class.getSimpleName();

    @BindView(R.id.update_status_radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.update_status_button)
    OpenSansButton button;

    /**
     * Stores only the analysis id, under the key that every step of the flow shares.
     */
    public static UpdateStatusFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("update_status_analysis", id);

        UpdateStatusFragment fragment = new UpdateStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_status, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivityTitle();
        // Set once the view exists; from then on, any change to the checked option enables the
        // button.
        radioGroup.setOnCheckedChangeListener(this);

        button.setOnClickListener(this);
    }

    public void setActivityTitle() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.setTitle(R.string.status_title_update_status);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                    return true;
                }
                break;
            }
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the checked option to the next screen's TAG. Returns null when nothing is checked or
     * the id matches none of the four options.
     */
    private String resolveNextDestination() {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.update_status_appointment_in_future:
                // fall through
            case R.id.update_status_appointment_made:
                return AppointmentFragment.TAG;

            case R.id.update_status_waiting_for_result:
                return NoFollowupFragment.TAG;

            case R.id.update_status_received_result:
                return ReceivedResultsFragment.TAG;

            default:
                return null;
        }
    }

    /**
     * Enables the button on any change. Nothing here disables it again, and the user cannot
     * uncheck a radio group.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        button.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Null means the checked option maps to no screen, so the tap does nothing.
        String nextDestination = resolveNextDestination();
        if (nextDestination == null) {
            return;
        }

        int analysisId = getAnalysisId();
        if (analysisId == -1) {
            return;
        }

        Bundle arguments = new Bundle();
        arguments.putInt("update_status_analysis", analysisId);
        arguments.putString("update_status_next", nextDestination);

        // Only appointment destinations get a picker type. Example: "appointment made" sends
        // HAVE_APPOINTMENT's value, while "appointment in future" opens the same screen but sends
        // AWAITING_RESULTS's value.
        if (nextDestination.equals(AppointmentFragment.TAG)) {
            if (radioGroup.getCheckedRadioButtonId() == R.id.update_status_appointment_made) {
                arguments.putInt("update_status_picker_type", UpdateStatus.HAVE_APPOINTMENT.getValue());
            } else {
                arguments.putInt("update_status_picker_type", UpdateStatus.AWAITING_RESULTS.getValue());
            }
        }

        Intent intent = new Intent(activity, UpdateStatusActivity.class);
        intent.putExtras(arguments);
        startActivity(intent);
    }
}
