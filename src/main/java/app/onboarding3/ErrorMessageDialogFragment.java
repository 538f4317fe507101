/*
 * Builds an alert dialog whose message is a string resource carried in the fragment arguments set
 * by newInstance, so the message is still there when the framework recreates the fragment.
 */
package app.onboarding3;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.draretro.R;

/**
 * Shows one error message (a string resource) with an OK button that closes it.
 */
public class ErrorMessageDialogFragment extends DialogFragment {

    private static final String KEY_MESSAGE = "extra_message";

    public static ErrorMessageDialogFragment newInstance(int messageRes) {
        Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE, messageRes);
        ErrorMessageDialogFragment fragment = new ErrorMessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Expects creation through newInstance: without arguments requireArguments throws, and a
        // missing key reads as 0.
        int messageRes = requireArguments().getInt(KEY_MESSAGE);
        // dismissAllowingStateLoss lets OK close the dialog even after the host's state has been
        // saved.
        return new AlertDialog.Builder(requireContext())
                .setMessage(messageRes)
                .setPositiveButton(R.string.s_ok, (dialog, which) -> dismissAllowingStateLoss())
                .create();
    }
}
