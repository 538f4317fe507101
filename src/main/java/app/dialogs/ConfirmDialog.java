/*
 * Builds a one-button confirmation AlertDialog from fragment arguments and reports the press to a
 * ConfirmListener. The two factories store either resource ids or literal strings under different
 * keys, and onCreateDialog picks whichever set it finds; the listener stays in a field, outside
 * the arguments.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.draretro.R;

public class ConfirmDialog extends DialogFragment {

    public static final String TAG = "e";

    public interface ConfirmListener {
        void onConfirm(@NonNull ConfirmDialog dialog);
    }

    //region Public Interface - STATIC

    public static ConfirmDialog newInstance(int titleId, int msgId, int positiveBtId, ConfirmListener listener) {
        ConfirmDialog frag = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putInt("kTitleId", titleId);
        args.putInt("kMsgId", msgId);
        args.putInt("kPositiveBtId", positiveBtId);
        frag.setArguments(args);
        // A fragment the system recreates is a new instance with a null listener, so its button
        // then only closes the dialog.
        frag.listener = listener;

        return frag;
    }

    public static ConfirmDialog newInstanceWithText(String titleId, String msgId, String positiveBtId, ConfirmListener listener) {
        ConfirmDialog frag = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("kTitle", titleId);
        args.putString("kMsg", msgId);
        args.putString("kPositiveBt", positiveBtId);
        frag.setArguments(args);
        frag.listener = listener;

        return frag;
    }
    //endregion

    //region Private Data

    private ConfirmListener listener;

    //endregion

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoldenSmileDialog);
        Bundle args = getArguments();

        // Resource-id keys are tried first and all three must be present; newInstanceWithText
        // stores only kTitle, kMsg and kPositiveBt, so it reaches the second branch. With neither
        // full set, the dialog has no title, message or button.
        if (args.containsKey("kTitleId") && args.containsKey("kMsgId") && args.containsKey("kPositiveBtId")) {
            builder.setTitle(args.getInt("kTitleId"));
            builder.setMessage(args.getInt("kMsgId"));
            builder.setPositiveButton(args.getInt("kPositiveBtId"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The null check lets a recreated dialog close on a press without calling
                    // anyone.
                    if (null != listener)
                        listener.onConfirm(ConfirmDialog.this);
                }
            });
        } else if (args.containsKey("kTitle") && args.containsKey("kMsg") && args.containsKey("kPositiveBt")) {
            builder.setTitle(args.getString("kTitle"));
            builder.setMessage(args.getString("kMsg"));
            builder.setPositiveButton(args.getString("kPositiveBt"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != listener)
                        listener.onConfirm(ConfirmDialog.this);
                }
            });
        }


        return builder.create();
    }


}
