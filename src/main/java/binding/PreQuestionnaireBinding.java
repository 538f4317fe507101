/*
 * Inflates the pre_questionnaire layout and looks up its views once, exposing them as fields so
 * callers avoid repeated findViewById calls. The header and toolbar are wrapped in nested classes
 * that search only inside their own subtree, so their ids resolve relative to that part rather
 * than the whole screen. inflate() is the only way to get an instance, and getRoot() returns the
 * FrameLayout at the top of the layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draretro.R;
import com.draretro.ui.components.ProgressOverlay;

/** View binding of pre_questionnaire, with its responder header and toolbar as their own parts. */
public final class PreQuestionnaireBinding implements ViewBinding {

    /** The responder's avatar, name, badge and message. */
    public static final class Header {
        @NonNull public final ImageView avatar;
        @NonNull public final TextView nameText;
        @NonNull public final TextView badge;
        @NonNull public final TextView description;

        /**
         * Lookups run under the header view passed in, not the screen root.
         */
        Header(@NonNull View root) {
            avatar = root.findViewById(R.id.avatar);
            nameText = root.findViewById(R.id.name_text);
            badge = root.findViewById(R.id.badge);
            description = root.findViewById(R.id.description);
        }
    }

    public static final class Toolbar {
        @NonNull public final TextView closeButton;

        /**
         * Same scoping as Header: the close button is found inside the toolbar view.
         */
        Toolbar(@NonNull View root) {
            closeButton = root.findViewById(R.id.close_button);
        }
    }

    @NonNull private final FrameLayout rootView;
    @NonNull public final View mainLayout;
    @NonNull public final ProgressOverlay progressOverlay;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView spotImageView;
    @NonNull public final TextView idText;
    @NonNull public final TextView dateText;
    @NonNull public final Header header;
    @NonNull public final TextView preQuestion;
    @NonNull public final TextView questionsText;
    @NonNull public final LinearLayout optionsContainer;
    @NonNull public final TextView whyDoWeAskButton;
    @NonNull public final TextView followUpText;

    /**
     * Each lookup runs once; the fields keep those view references for as long as the binding
     * lives.
     */
    private PreQuestionnaireBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        mainLayout = rootView.findViewById(R.id.main_layout);
        progressOverlay = rootView.findViewById(R.id.progress_overlay);
        // The toolbar and header views are found first, then handed to their classes to resolve
        // their children.
        toolbar = new Toolbar(rootView.findViewById(R.id.toolbar));
        titleText = rootView.findViewById(R.id.title_text);
        spotImageView = rootView.findViewById(R.id.spot_image_view);
        idText = rootView.findViewById(R.id.id_text);
        dateText = rootView.findViewById(R.id.date_text);
        header = new Header(rootView.findViewById(R.id.header));
        preQuestion = rootView.findViewById(R.id.pre_question);
        questionsText = rootView.findViewById(R.id.questions_text);
        optionsContainer = rootView.findViewById(R.id.options_container);
        whyDoWeAskButton = rootView.findViewById(R.id.why_do_we_ask_button);
        followUpText = rootView.findViewById(R.id.follow_up_text);
    }

    @NonNull
    public static PreQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the call returns the layout's own root
        // rather than the parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.pre_questionnaire, parent, false);
        // When attaching, parent must not be null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root element to be a FrameLayout.
        return new PreQuestionnaireBinding((FrameLayout) root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
