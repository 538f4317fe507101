/*
 * Wires the views of fragment_input to an InputViewModel by hand instead of through layout
 * expressions. setViewModel attaches click listeners and a text watcher that writes the typed text
 * into the model's input. If a lifecycle owner is set, it also observes loading, skippability and
 * the validation error, which drive the progress bar, the skip button and the field error. The
 * rebinding overrides do nothing because no expression is bound.
 */
package app.binding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

import app.injection.InputViewModel;

/**
 * Binding of fragment_input (the partner's extra sign-up detail): the input goes into the view
 * model, save submits it, skip (shown when the step may be skipped) closes. Needs its lifecycle
 * owner before setViewModel.
 */
public class InputDetailsBinding extends InputFormBinding {

    public InputDetailsBinding(@Nullable DataBindingComponent component, View root) {
        // Each lookup is cast to the type the super constructor expects at that position; a view
        // of another type throws ClassCastException here.
        super(component, root, 0,
                (OpenSansBoldButton) root.findViewById(R.id.primary_button),
                (OpenSansBoldButton) root.findViewById(R.id.secondary_button),
                (OpenSansTextView) root.findViewById(R.id.title_text),
                (OpenSansTextView) root.findViewById(R.id.subtitle_text),
                (ImageView) root.findViewById(R.id.icon_view),
                (TextInputEditText) root.findViewById(R.id.input_field),
                (TextInputLayout) root.findViewById(R.id.input_layout),
                (ProgressBar) root.findViewById(R.id.progress_bar),
                (OpenSansBoldTextView) root.findViewById(R.id.heading_text));
    }

    @Override
    public void setViewModel(@Nullable InputViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model is stored and nothing is wired, so listeners set by an earlier call stay on
        // the views.
        if (viewModel == null) {
            return;
        }
        primaryButton.setOnClickListener(v -> viewModel.submit());
        secondaryButton.setOnClickListener(v -> viewModel.skip());
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Equal text is skipped so the LiveData is not set to the value it already holds,
                // which would notify its observers again.
                if (!Objects.equals(text, viewModel.getInput().getValue())) {
                    viewModel.getInput().setValue(text);
                }
            }
        });
        LifecycleOwner owner = getLifecycleOwner();
        // Without an owner the listeners still work but no state is observed, so the progress bar,
        // skip button and error keep their layout state.
        if (owner == null) {
            return;
        }
        // Only TRUE shows the bar; false and null both hide it.
        viewModel.getLoading().observe(owner, loading ->
                progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
        viewModel.getSkippable().observe(owner, skippable ->
                secondaryButton.setVisibility(Boolean.TRUE.equals(skippable) ? View.VISIBLE : View.GONE));
        // A null error clears the field's error text.
        viewModel.getValidationError().observe(owner, inputLayout::setError);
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
