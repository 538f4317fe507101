/*
 * Binds onboarding_layout on the sign-up flow base. The constructor finds the header subtree and
 * the progress bar. setViewModel keeps the view model and, when a lifecycle owner is already set,
 * routes the model's message state into the header's message text.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draretro.R;

import app.onboarding3.OnboardingViewModel;

/** Binding of onboarding_layout: the subscription header card and the loading indicator. */
public class OnboardingLayoutBinding extends SignUpFlowBinding {
    public final Header header;
    public final ProgressBar progressBar;
    private OnboardingViewModel viewModel;

    public OnboardingLayoutBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The header's own views are looked up inside the header subtree only, not across the
        // whole layout.
        header = new Header(find(root, R.id.header));
        progressBar = find(root, R.id.progress_bar);
    }

    public OnboardingViewModel getViewModel() {
        return viewModel;
    }

    /** Shows the view model's subscription message (an expired plan's carries the wallet link); needs the lifecycle owner first. */
    public void setViewModel(OnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        // Both the model and the owner are needed; if either is missing, the model is only stored
        // and the message is never shown.
        if (viewModel != null && getLifecycleOwner() != null) {
            // Link movement lets the clickable spans in the message respond to taps.
            header.messageText.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
            viewModel.getMessageState().observe(getLifecycleOwner(), header.messageText::setText);
        }
    }

    /** The header card's views. */
    public static final class Header {
        public final View root;
        public final ImageView icon;
        public final TextView titleText;
        public final TextView descriptionText;
        public final TextView footerText;
        public final TextView messageText;
        public final Button actionButton;

        Header(View root) {
            this.root = root;
            icon = find(root, R.id.icon);
            titleText = find(root, R.id.title_text);
            descriptionText = find(root, R.id.description_text);
            footerText = find(root, R.id.footer_text);
            messageText = find(root, R.id.message_text);
            actionButton = find(root, R.id.action_button);
        }
    }
}
