package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.draretro.R;

/**
 * Two-button dialog whose message comes from a resource id or a plain string.
 */
public class ChoiceDialog extends DialogFragment {

    public static final String TAG = "h";

    public interface ChoiceListener {
        void onPositive(@NonNull ChoiceDialog dialog);
        void onNegative(@NonNull ChoiceDialog dialog);
    }

    //region Public Interface - STATIC

    public static ChoiceDialog newInstance(int titleId, int msgId, int positiveBtId, int negativeBtId, ChoiceDialog.ChoiceListener listener)
    {
        ChoiceDialog frag = new ChoiceDialog();
        Bundle args = new Bundle();
        args.putInt("kTitleId", titleId);
        args.putInt("kMsgId", msgId);
        args.putInt("kPositiveBtId", positiveBtId);
        args.putInt("kNegativeBtId", negativeBtId);
        frag.setArguments(args);
        // The listener is not saved in the arguments and is lost when the fragment is recreated;
        // onCreate then closes the dialog.
        frag.listener = listener;

        return frag;
    }

    /**
     * Only the message is text; the title and both buttons still take resource ids.
     */
    public static ChoiceDialog newInstanceWithMessage(int titleId, String msgId, int positiveBtId, int negativeBtId, ChoiceDialog.ChoiceListener listener)
    {
        ChoiceDialog frag = new ChoiceDialog();
        Bundle args = new Bundle();
        args.putInt("kTitleId", titleId);
        args.putString("kMsg", msgId);
        args.putInt("kPositiveBtId", positiveBtId);
        args.putInt("kNegativeBtId", negativeBtId);
        frag.setArguments(args);
        frag.listener = listener;

        return frag;
    }
    //endregion

    //region Private Data

    private ChoiceDialog.ChoiceListener listener;

    //endregion

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system recreates has no listener, so it closes instead of offering
        // buttons whose choice would reach no one; the user opens it again from its screen.
        if (null == listener) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GoldenSmileDialog);

        Bundle args = getArguments();
        // Both factories set kTitleId, and Bundle.getInt returns 0 if it is missing.
        builder.setTitle(args.getInt("kTitleId"));
        // kMsgId wins when present; otherwise kMsg is used, and getString returns null if it is
        // absent too.
        if (args.containsKey("kMsgId"))
            builder.setMessage(args.getInt("kMsgId"));
        else
            builder.setMessage(args.getString("kMsg"));
        builder.setPositiveButton(args.getInt("kPositiveBtId"), (dialog, which) -> onPositiveClicked(dialog, which));
        builder.setNegativeButton(args.getInt("kNegativeBtId"), (dialog, which) -> onNegativeClicked(dialog, which));
        return builder.create();
    }

    //endregion

    //region Gesture Handlers

    private void onPositiveClicked(DialogInterface dialog, int which)
    {
        if (null != listener)
            listener.onPositive(this);
    }

    private void onNegativeClicked(DialogInterface dialog, int which)
    {
        if (null != listener)
            listener.onNegative(this);
    }

    //endregion
}
