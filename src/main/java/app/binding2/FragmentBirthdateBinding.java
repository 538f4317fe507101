/*
 * Looks up the five views once from the root and keeps a LinkingViewModel that the screen sets and
 * reads back; nothing here observes the view model or pushes values into the views.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draretro.R;
import com.draretro.ui.components.textInput.TextInputComponent;

import app.onboarding3.LinkingViewModel;

/** Binding of fragment_birthdate: date of birth and insurance number inputs, info and continue. */
public class FragmentBirthdateBinding extends SignUpFlowBinding {
    public final ImageView image;
    public final TextInputComponent birthdateInput;
    public final TextInputComponent insuranceNumberInput;
    public final View infoButton;
    public final Button continueButton;
    /**
     * Null until setViewModel is called.
     */
    private LinkingViewModel viewModel;

    public FragmentBirthdateBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        image = find(root, R.id.image);
        birthdateInput = find(root, R.id.birthdate_input);
        insuranceNumberInput = find(root, R.id.insurance_number_input);
        infoButton = find(root, R.id.info_button);
        continueButton = find(root, R.id.continue_button);
    }

    public LinkingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only stores the reference; no rebind follows, so the views change only through code that
     * reads it back with getViewModel.
     */
    public void setViewModel(LinkingViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
