/*
 * Wires the change-e-mail dialog to a ChangeEmailViewModel by hand. setViewModel installs click
 * and text listeners and, when a lifecycle owner is set, observes the view model's input, text
 * colour, submit state and verified state. The field and the input sync both ways. The
 * data-binding overrides do nothing, so no rebind runs.
 */
package app.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import app.signup.ChangeEmailViewModel;

/**
 * Binding of custom_alert_object (the change-e-mail dialog): the new address goes into the view
 * model's input; save submits while the view model allows it, cancel closes. An address that is
 * already in use is said so under the field. Needs its lifecycle owner before setViewModel.
 */
public class ChangeEmailDialogBinding extends ActionsBinding {

    public ChangeEmailDialogBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root, 0,
                (OpenSansBoldButton) root.findViewById(R.id.save_button),
                (OpenSansBoldButton) root.findViewById(R.id.cancel_button),
                (TextInputEditText) root.findViewById(R.id.name_input),
                (OpenSansTextView) root.findViewById(R.id.status_text),
                (TextInputLayout) root.findViewById(R.id.name_layout),
                (OpenSansBoldTextView) root.findViewById(R.id.title_text));
    }

    @Override
    public void setViewModel(ChangeEmailViewModel viewModel) {
        this.viewModel = viewModel;
        // With null, only the field is cleared; no listener is installed or removed.
        if (viewModel == null) {
            return;
        }
        saveButton.setOnClickListener(v -> viewModel.submit());
        cancelButton.setOnClickListener(v -> viewModel.emitReset());
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Writes only when the value differs, so text set by the observer below is not
                // written back again.
                if (!Objects.equals(text, viewModel.getEmailInput().getValue())) {
                    viewModel.getEmailInput().setValue(text);
                }
            }
        });
        // Without a lifecycle owner the listeners are in place, but the field, colour, save button
        // and status text never follow the view model, so set the owner first.
        LifecycleOwner owner = getLifecycleOwner();
        if (owner == null) {
            return;
        }
        viewModel.getEmailInput().observe(owner, email -> {
            // Skips null and the text already shown, so setText, which fires afterTextChanged,
            // starts no loop and does not reset the cursor while the user types.
            if (email != null && !Objects.equals(email, String.valueOf(nameInput.getText()))) {
                nameInput.setText(email);
            }
        });
        viewModel.getEmailTextColor().observe(owner, color -> {
            if (color != null) {
                nameInput.setTextColor(color);
            }
        });
        // Save is enabled only for an exact TRUE; null or false disables it.
        viewModel.getSubmitEnabled().observe(owner, enabled -> saveButton.setEnabled(Boolean.TRUE.equals(enabled)));
        viewModel.getEmailVerified().observe(owner, taken ->
                statusText.setVisibility(Boolean.TRUE.equals(taken) ? View.VISIBLE : View.GONE));
    }

    /**
     * Empty because the views are driven by listeners and observers, not by executeBindings.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
