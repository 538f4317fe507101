/*
 * Wires an AccountConfirmationViewModel to the e-mail verification panel directly in setViewModel
 * rather than through binding expressions. Click listeners call the view model, and three LiveData
 * streams drive the subtitle, the resend button's enabled state and the progress bar. Every view
 * update happens in those listeners and observers, so the data-binding pass has nothing to do and
 * the overrides below report no pending work.
 */
package app.binding2;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import app.signup.AccountConfirmationViewModel;

/**
 * Binding of support_fragment_signup_view_email (e-mail verification): the pending address, the
 * help text with its links, resend (disabled and spinning while a send is under way), change
 * e-mail and log out. Needs its lifecycle owner before setViewModel.
 */
public class EmailVerificationBinding extends ButtonsPanelBinding {

    public EmailVerificationBinding(@Nullable DataBindingComponent component, View root) {
        // The ten views go to the superclass by position, so their order must match its
        // constructor; zero local fields means the binding machinery tracks no observable.
        super(component, root, 0,
                (OpenSansBoldButton) root.findViewById(R.id.primary_button),
                (OpenSansBoldButton) root.findViewById(R.id.secondary_button),
                (OpenSansBoldButton) root.findViewById(R.id.tertiary_button),
                (OpenSansTextView) root.findViewById(R.id.description_text),
                (TextView) root.findViewById(R.id.caption_text),
                (OpenSansTextView) root.findViewById(R.id.subtitle_text),
                (ImageView) root.findViewById(R.id.icon_image),
                (ProgressBar) root.findViewById(R.id.progress_bar),
                (OpenSansBoldTextView) root.findViewById(R.id.title_text));
    }

    @Override
    public void setViewModel(@Nullable AccountConfirmationViewModel viewModel) {
        mViewModel = viewModel;
        // A null view model is stored, but nothing on the views is touched.
        if (viewModel == null) {
            return;
        }
        descriptionText.setText(viewModel.buildTermsText());
        // Without a link movement method, clickable spans in the help text would not respond to
        // taps.
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        primaryButton.setOnClickListener(v -> viewModel.resendConfirmationEmail());
        secondaryButton.setOnClickListener(v -> viewModel.emitEmailUpdate());
        tertiaryButton.setOnClickListener(v -> viewModel.logout());
        LifecycleOwner owner = getLifecycleOwner();
        // With no owner the buttons still work, but the three streams are never observed.
        if (owner == null) {
            return;
        }
        viewModel.getPendingEmailData().observe(owner, subtitleText::setText);
        // Boolean.TRUE.equals maps a null or false value to a disabled button, and in the next
        // observer to a hidden progress bar.
        viewModel.getResendEnabled().observe(owner, enabled -> primaryButton.setEnabled(Boolean.TRUE.equals(enabled)));
        viewModel.getResendLoading().observe(owner, loading ->
                progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE));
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
