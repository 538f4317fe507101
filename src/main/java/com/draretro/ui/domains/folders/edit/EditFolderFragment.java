/*
 * Lets the user rename one folder. The view is filled from the local copy of the folder. The save
 * button trims the typed name, checks it, and sends it with the stored token and profile id. A
 * successful reply is written to local storage and ends the host activity with RESULT_OK. A
 * failure only shows a toast and leaves the screen open for another try.
 */
package com.draretro.ui.domains.folders.edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Folder;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.infrastructure.DrareTroApp;

/**
 * Renames a folder: shows its current title and saves a new, non-blank one to the server
 * (PUT v4/studies/{id}); the server's folder is then stored and the screen closes with RESULT_OK.
 */
public class EditFolderFragment extends Fragment {

    private static final String ARG_FOLDER_ID = "folder_id";

    private EditText nameInput;
    /**
     * -1 means no folder; save then sends nothing.
     */
    private int folderId = -1;

    public static EditFolderFragment newInstance(int folderId) {
        EditFolderFragment fragment = new EditFolderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FOLDER_ID, folderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_folder, container, false);
        nameInput = view.findViewById(R.id.edit_folder_name);
        if (getArguments() != null) {
            // Read on every view creation; without arguments the id stays -1.
            folderId = getArguments().getInt(ARG_FOLDER_ID, -1);
        }
        // When no folder comes back, the field is left empty and the user types a name from
        // scratch.
        Folder folder = persistence().getFolderCopy(folderId);
        if (folder != null) {
            nameInput.setText(folder.getTitle());
        }
        view.findViewById(R.id.edit_folder_save).setOnClickListener(v -> save());
        return view;
    }

    /**
     * Fetched from the application's component on each call rather than held in a field.
     */
    private PersistenceProviderInterface persistence() {
        return DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();
    }

    private void save() {
        // Trimming first means a name of only spaces becomes empty and is rejected below; "  Trip
        // " is saved as "Trip".
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameInput.setError(getString(R.string.new_folder_no_name_error));
            return;
        }
        AuthenticationResponse auth = persistence().getAuth();
        // Returns with no message when there is no stored login or no folder id.
        if (auth == null || folderId == -1) {
            return;
        }
        NetworkApiProviderInterface api = DrareTroApp.getInstance().getAppComponent().getNetworkApiProvider();
        api.updateStudy(folderId, auth.getToken(), auth.getProfile().getProfileId(), name,
                new NetworkApiProviderObserver<Folder>() {
                    @Override
                    public void onSuccess(Folder folder) {
                        // A null folder is not stored, but the screen still closes with RESULT_OK.
                        if (folder != null) {
                            persistence().saveStudy(folder);
                        }
                        Activity activity = getActivity();
                        // The reply can arrive after the fragment has left its activity, and then
                        // getActivity returns null.
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, int statusCode) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.errorGenericTryAgain, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
