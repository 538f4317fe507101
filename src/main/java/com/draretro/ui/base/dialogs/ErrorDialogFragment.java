/*
 * Shows an error dialog whose title, description and button labels travel in the fragment's
 * arguments bundle, while the click listener is held only in a field set by the factory methods.
 * Both factories fill the same keys, and only createPositiveNegativeDialog adds "negative".
 * onCreateView binds the views, reads those keys back into the texts and hides the negative button
 * when that key is absent. Button clicks reach the two handlers through the binding class and are
 * passed on to the listener.
 */
package com.draretro.ui.base.dialogs;

import app.dialogs.PopupCallback;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

public class ErrorDialogFragment extends DialogFragment {

    @BindView(R.id.error_description)
    OpenSansTextView errorDescriptionTv;

    @BindView(R.id.error_title)
    OpenSansBoldTextView errorTitleTv;

    @BindView(R.id.negative_button)
    OpenSansButton negativeButton;

    @BindView(R.id.positive_button)
    OpenSansButton positiveButton;

    /**
     * Receives onOk or onClose from the buttons. It is not part of the arguments, so it exists
     * only on instances built through the factories or given one through setListener.
     */
    private PopupCallback listener;

    public static ErrorDialogFragment createPositiveDialog(String title, String description, String positive, PopupCallback listener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("positive", positive);
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        errorDialogFragment.setArguments(bundle);
        errorDialogFragment.setListener(listener);
        return errorDialogFragment;
    }

    public static ErrorDialogFragment createPositiveNegativeDialog(String title, String description,
                                                                   String positive, String negative, PopupCallback listener) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("positive", positive);
        bundle.putString("negative", negative);

        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        errorDialogFragment.setArguments(bundle);
        errorDialogFragment.setListener(listener);

        return errorDialogFragment;
    }

    void setListener(PopupCallback listener) {
        this.listener = listener;
    }

    /**
     * When a listener is set, the dialog does not dismiss itself, so closing it is left to the
     * listener. Only with no listener does a click dismiss, allowing state loss.
     */
    @OnClick(R.id.negative_button)
    void negativeButtonClicked() {
        if (listener != null) {
            listener.onClose();
        } else {
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.positive_button)
    void okButtonClicked() {
        if (listener != null) {
            listener.onOk();
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_dialog, container, false);
        ButterKnife.bind(this, view);

        errorTitleTv.setText(getArguments().getString("title"));
        errorDescriptionTv.setText(getArguments().getString("description"));
        positiveButton.setText(getArguments().getString("positive"));

        // The presence of the key decides, not its value. A dialog from createPositiveDialog never
        // has "negative", so its second button is GONE. A null negative label from
        // createPositiveNegativeDialog still stores the key and keeps the button visible.
        if (getArguments().containsKey("negative")) {
            negativeButton.setText(getArguments().getString("negative"));
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        // Taps outside the dialog do not close it; only the buttons or back handling do.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }
}
