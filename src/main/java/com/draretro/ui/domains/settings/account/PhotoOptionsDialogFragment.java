/*
 * Builds an alert dialog offering take photo, choose from gallery and, when allowed, remove photo,
 * and forwards each choice to a listener set by the caller. newInstance stores the remove flag in
 * the fragment arguments, so it is restored with the fragment, while the listener lives only in a
 * field. Every button checks the listener for null, so a recreated fragment that never got
 * setListener still shows but ignores clicks.
 */
package com.draretro.ui.domains.settings.account;

import com.draretro.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class PhotoOptionsDialogFragment extends DialogFragment {

    public static final String TAG = "b";

    private static final String EXTRA_SHOW_REMOVE_BUTTON = "EXTRA_SHOW_REMOVE_BUTTON";

    public interface PhotoOptionsListener {
        void onTakePhoto();
        void onChooseFromGallery();
        void onRemovePhoto();
    }

    private PhotoOptionsListener listener;

    /**
     * The activity passes its hasProfilePicture here, so the remove option appears only over a
     * real picture.
     */
    public static PhotoOptionsDialogFragment newInstance(boolean showRemoveButton) {
        PhotoOptionsDialogFragment fragment = new PhotoOptionsDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SHOW_REMOVE_BUTTON, showRemoveButton);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PhotoOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatLightDialogStyle);

        // Without arguments the dialog is built with no title, message or buttons; when the flag
        // is missing it defaults to showing the remove option.
        if (args != null) {
            boolean showRemoveButton = args.getBoolean(EXTRA_SHOW_REMOVE_BUTTON, true);

            builder.setTitle(R.string.account_choose_picture)
                    .setMessage(R.string.account_choose_picture)
                    .setPositiveButton(R.string.account_take_photo, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onTakePhoto();
                            }
                        }
                    })
                    .setNegativeButton(R.string.account_choose_from_gallery, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onChooseFromGallery();
                            }
                        }
                    });

            if (showRemoveButton) {
                builder.setNeutralButton(R.string.account_remove_photo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onRemovePhoto();
                        }
                    }
                });
            }
        }

        return builder.create();
    }
}
