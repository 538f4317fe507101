package app.onboarding3;

import com.draretro.R;

/**
 * Tells the user that the date of birth or insurance number is not filled in correctly.
 */
public class InvalidInputDialogFragment extends ErrorMessageDialogFragment {

    public static InvalidInputDialogFragment newInstance() {
        InvalidInputDialogFragment fragment = new InvalidInputDialogFragment();
        fragment.setArguments(ErrorMessageDialogFragment.newInstance(R.string.error_invalid_form).getArguments());
        return fragment;
    }
}
