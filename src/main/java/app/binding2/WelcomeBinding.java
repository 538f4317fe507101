/*
 * Looks up the welcome card's views once, at construction, and exposes them as final fields. The
 * view model is only stored and read back; nothing here pushes it into the views.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draretro.R;

import onboarding.WelcomeViewModel;

/** Binding of fragment_welcome: the welcome card with its continue and skip buttons. */
public class WelcomeBinding extends SignUpFlowBinding {
    public final Content content;
    private WelcomeViewModel viewModel;

    public WelcomeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Content searches below the view with id content, so the card's children are found
        // relative to that view rather than to the whole root.
        content = new Content(find(root, R.id.content));
    }

    public WelcomeViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(WelcomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The card's views. */
    public static final class Content {
        public final View root;
        public final ImageView icon;
        public final TextView titleView;
        public final TextView subtitleView;
        public final Button continueButton;
        public final Button skipButton;

        /**
         * Content is a static nested class, so find, called here without an instance, is a static
         * method.
         */
        Content(View root) {
            this.root = root;
            icon = find(root, R.id.icon);
            titleView = find(root, R.id.title_view);
            subtitleView = find(root, R.id.subtitle_view);
            continueButton = find(root, R.id.continue_button);
            skipButton = find(root, R.id.skip_button);
        }
    }
}
