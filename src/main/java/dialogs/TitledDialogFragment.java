/*
 * A dialog that inflates a titled layout and sets the title's text and alignment from the
 * arguments newInstance stores. It shows a caller-supplied fragment in its content container
 * through the child fragment manager. Because the title lives in the arguments, it survives
 * re-creation.
 */
package dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.draretro.R;

/**
 * A dialog with a title over a content fragment, which it shows as its child.
 */
public class TitledDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TITLE_CENTERED = "titleCentered";

    /**
     * Not kept in the arguments: a re-created dialog gets its content back from the child fragment
     * manager.
     */
    private Fragment contentFragment;

    public static TitledDialogFragment newInstance(final String title, final boolean titleCentered) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_TITLE_CENTERED, titleCentered);

        TitledDialogFragment dialog = new TitledDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Must be called before the view is created: onViewCreated is the only place the fragment is
     * added, so a later call has no effect on the shown dialog.
     */
    public void setContentFragment(final Fragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_titled, container, false);
        TextView title = view.findViewById(R.id.titled_dialog_title);
        title.setText(requireArguments().getString(ARG_TITLE));
        // true centers the title horizontally; false aligns it to the start edge, which follows
        // the layout direction.
        title.setGravity(requireArguments().getBoolean(ARG_TITLE_CENTERED) ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the content only on a first creation; when no content was set, the container stays
        // empty instead of receiving a null fragment.
        if (savedInstanceState == null && contentFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.titled_dialog_content, contentFragment)
                    .commit();
        }
    }
}
