/*
 * Connects the views of sign_up_form to a SignUpViewModel by hand. setViewModel puts each input's
 * current text into its field. It writes typed text, checkbox states and button clicks back into
 * the model. Once a lifecycle owner is present, it also observes the model's colours, errors,
 * icons and flags to restyle the form. The rebinding overrides are empty because no layout
 * expression is bound, so everything the form shows comes from these listeners and observers.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import app.signup.SignUpViewModel;

/**
 * Binding of sign_up_form (the sign-up form): the fields write their text into the view model's
 * inputs, and its validation state colours the fields and shows their errors. Needs its lifecycle
 * owner before setViewModel.
 */
public class SignUpFormBinding extends FormBindingBase {

    public SignUpFormBinding(@Nullable DataBindingComponent component, View root) {
        // The lookups are cast to the types the super constructor takes in this order; a view of
        // another type fails with ClassCastException, and an absent id passes null.
        super(component, root, 0,
                (ImageView) root.findViewById(R.id.image_view),
                (Barrier) root.findViewById(R.id.barrier),
                (AutoCompleteTextView) root.findViewById(R.id.auto_complete_field),
                (TextInputLayout) root.findViewById(R.id.birthdate_layout),
                (OpenSansBoldButton) root.findViewById(R.id.primary_button),
                (OpenSansBoldButton) root.findViewById(R.id.secondary_button),
                (OpenSansTextView) root.findViewById(R.id.error_text),
                (TextInputEditText) root.findViewById(R.id.name_field),
                (OpenSansTextView) root.findViewById(R.id.footer_text),
                (OpenSansTextView) root.findViewById(R.id.helper_text),
                (TextInputLayout) root.findViewById(R.id.name_layout),
                (TextInputEditText) root.findViewById(R.id.password_field),
                (OpenSansTextView) root.findViewById(R.id.info_text),
                (TextInputLayout) root.findViewById(R.id.password_layout),
                (TextInputEditText) root.findViewById(R.id.promo_field),
                (TextInputLayout) root.findViewById(R.id.promo_layout),
                (OpenSansTextView) root.findViewById(R.id.label_text),
                (TextInputEditText) root.findViewById(R.id.text_input),
                (OpenSansBoldTextView) root.findViewById(R.id.footer_title),
                (TextInputLayout) root.findViewById(R.id.input_layout),
                (OpenSansTextView) root.findViewById(R.id.marketing_text),
                (AppCompatCheckBox) root.findViewById(R.id.marketing_check_box),
                (OpenSansTextView) root.findViewById(R.id.name_helper_text),
                (AppCompatCheckBox) root.findViewById(R.id.terms_check_box),
                (OpenSansTextView) root.findViewById(R.id.terms_text),
                (OpenSansBoldTextView) root.findViewById(R.id.title_text));
    }

    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model is stored and nothing else happens, so listeners from an earlier call stay
        // attached.
        if (viewModel == null) {
            return;
        }
        // The owner is read once up front; the listeners below are set even without it, but the
        // observers are not.
        LifecycleOwner owner = getLifecycleOwner();
        bindText(nameField, viewModel.getFullNameInput());
        bindText(textInput, viewModel.getEmailInput());
        bindText(passwordField, viewModel.getPasswordInput());
        bindText(promoField, viewModel.getPromoCodeInput());
        // Checkbox changes are written one way only, and the boxes' starting state is not taken
        // from the model here.
        termsCheckBox.setOnCheckedChangeListener((button, checked) -> viewModel.getTermsAccepted().setValue(checked));
        marketingCheckBox.setOnCheckedChangeListener((button, checked) -> viewModel.getMarketingConsent().setValue(checked));
        termsText.setText(viewModel.buildTermsSpannable());
        // Needed so the link spans in the terms text respond to taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        primaryButton.setOnClickListener(v -> viewModel.onSignUpClicked());
        secondaryButton.setOnClickListener(v -> viewModel.navigateToNext());
        footerText.setOnClickListener(v -> viewModel.closeScreen());
        // With no owner the form accepts input but never shows the model's colours, errors or
        // enabled state.
        if (owner == null) {
            return;
        }
        observe(owner, viewModel.getBirthdateInput(), value -> {
            // The birthdate flows only from model to field, and equal text is not set again, so
            // the field's current text and cursor are left alone.
            if (!Objects.equals(value, autoCompleteField.getText().toString())) {
                autoCompleteField.setText(value);
            }
        });
        observe(owner, viewModel.getFullNameColor(), nameLayout::setBoxStrokeColorStateList);
        observe(owner, viewModel.getEmailColor(), inputLayout::setBoxStrokeColorStateList);
        observe(owner, viewModel.getPromoCodeColor(), promoLayout::setBoxStrokeColorStateList);
        observe(owner, viewModel.getBirthdateColor(), birthdateLayout::setBoxStrokeColorStateList);
        observe(owner, viewModel.getPasswordIndicatorColor(), passwordLayout::setBoxStrokeColorStateList);
        observe(owner, viewModel.getPasswordRequirements(), helperText::setText);
        observe(owner, viewModel.getNameErrorVisible(), visible -> showIf(nameHelperText, visible));
        observe(owner, viewModel.getEmailErrorVisible(), visible -> showIf(labelText, visible));
        // A TRUE value shows the email-taken message; false or null clears the error.
        observe(owner, viewModel.getEmailVerified(), taken -> inputLayout.setError(Boolean.TRUE.equals(taken)
                ? getRoot().getContext().getString(R.string.sign_up_email_taken) : null));
        observe(owner, viewModel.getPromoErrorVisible(), visible -> promoLayout.setError(Boolean.TRUE.equals(visible)
                ? getRoot().getContext().getString(R.string.sign_up_promo_error) : null));
        observe(owner, viewModel.getBirthdateErrorVisible(), visible -> birthdateLayout.setError(Boolean.TRUE.equals(visible)
                ? getRoot().getContext().getString(R.string.sign_up_birthdate_error) : null));
        observe(owner, viewModel.getTermsIcon(), icon -> {
            // A null icon leaves the current drawable in place.
            if (icon != null) {
                termsCheckBox.setButtonDrawable(icon);
            }
        });
        // Only FALSE disables here, so a null form state leaves the button enabled. The loading
        // observer below disables the secondary button only on TRUE, so null keeps it enabled too.
        observe(owner, viewModel.getFormEnabled(), enabled -> primaryButton.setEnabled(!Boolean.FALSE.equals(enabled)));
        observe(owner, viewModel.getLoading(), loading -> secondaryButton.setEnabled(!Boolean.TRUE.equals(loading)));
    }

    private static <T> void observe(LifecycleOwner owner, LiveData<T> data, Observer<T> observer) {
        // Wraps observe so each lambda above is typed by the LiveData's value type.
        data.observe(owner, observer);
    }

    private static void showIf(View view, Boolean visible) {
        // Null counts as hidden.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /** Typing writes the field's text into the input; the input's current text is shown first. */
    private static void bindText(EditText field, MutableLiveData<String> input) {
        // The field is filled before the watcher is added, so this initial text is not written
        // back into the input; a null input leaves the field as it is.
        if (input.getValue() != null) {
            field.setText(input.getValue());
        }
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Equal text is skipped, so typing that matches the input's current value does not
                // notify its observers again.
                if (!Objects.equals(text, input.getValue())) {
                    input.setValue(text);
                }
            }
        });
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; the model arrives only through setViewModel.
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
