/*
 * Non-cancelable, title-less progress dialog that shows a loading layout and, when created with
 * text, puts that text into its label at size 15.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.draretro.R;

public class ProgressDialogFragment extends DialogFragment {

    public static final String TAG = "m";

    private boolean adjustForSoftInput = false;

    public static ProgressDialogFragment newInstance() {
        ProgressDialogFragment froDa = new ProgressDialogFragment();
        return froDa;
    }

    public static ProgressDialogFragment newInstanceWithText(String text) {
        ProgressDialogFragment froDa = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // The text travels in the arguments under extra_text, so it survives recreation of the
        // fragment.
        args.putString("extra_text",text);
        froDa.setArguments(args);
        return froDa;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches cannot dismiss it; only code can.
        setCancelable(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // requestFeature must run before content is added to the window, which is why it
            // happens before the layout is returned.
            window.requestFeature(STYLE_NO_TITLE);
            if (adjustForSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        View fragment = inflater.inflate(R.layout.item_view_progress,container,false);
        if(getArguments() != null && getArguments().containsKey("extra_text")) {
            TextView textView = fragment.findViewById(R.id.dialog_loading_text);
            textView.setText(getArguments().getString("extra_text"));
            textView.setTextSize(15);
        }
        return fragment;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            // With a retained instance, clearing the dismiss message stops the dialog torn down
            // with the view from dismissing the fragment too.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

}
