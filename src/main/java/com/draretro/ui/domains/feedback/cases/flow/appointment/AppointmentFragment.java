/*
 * Lets the user pick a date and sends it as a follow-up. newInstance stores the analysis id and
 * picker type as arguments. hasAppointment reads the type back to choose both the screen title and
 * the follow-up type. The confirm button formats the picker's date and hands it to send, which
 * shows progress and passes it to the view model.
 */
package com.draretro.ui.domains.feedback.cases.flow.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draretro.R;
import com.draretro.data.model.Followup;
import com.draretro.data.model.FollowupType;
import com.draretro.ui.domains.feedback.cases.flow.SendFollowupFragment;

import java.util.Locale;

import status.UpdateStatus;

/**
 * The appointment step: the user picks a date, sent as a follow-up. With the HAVE_APPOINTMENT
 * picker type it is the appointment's date (SCHEDULED_APPOINTMENT); with any other, the date the
 * results are expected (WAIT_RESULT).
 */
public class AppointmentFragment extends SendFollowupFragment {
    public static final String TAG = AppointmentFragment.class.getSimpleName();

    /**
     * Set in onCreateView and read only by confirm, which is reachable only through the button in
     * that same view.
     */
    private DatePicker datePicker;

    /**
     * The picker type is compared with UpdateStatus values by hasAppointment; the analysis id goes
     * under the key the follow-up flow reads.
     */
    public static AppointmentFragment newInstance(int analysisId, int pickerType) {
        Bundle args = new Bundle();
        args.putInt("update_status_analysis", analysisId);
        args.putInt("update_status_picker_type", pickerType);

        AppointmentFragment fragment = new AppointmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean hasAppointment() {
        // The title and the follow-up type both come from this check, so the two always agree.
        return requireArguments().getInt("update_status_picker_type", -1) == UpdateStatus.HAVE_APPOINTMENT.getValue();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment, container, false);
        datePicker = view.findViewById(R.id.appointment_date_picker);
        view.findViewById(R.id.appointment_confirm_button).setOnClickListener(v -> confirm());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set here, once the view exists, on the host activity.
        requireActivity().setTitle(hasAppointment() ? R.string.appointment_title_have_appointment : R.string.appointment_title_awaiting_results);
    }

    private void confirm() {
        // DatePicker months start at 0, so +1 turns the first month into 01. The %02d padding
        // makes day 7 become 07. Locale.US keeps the digits ASCII whatever the device language.
        String date = String.format(Locale.US, "%04d-%02d-%02d",
                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
        // The Followup carries only the date, with null as its second value. send shows progress
        // before the view model sends it.
        send(new Followup(date, null), hasAppointment() ? FollowupType.SCHEDULED_APPOINTMENT : FollowupType.WAIT_RESULT);
    }
}
