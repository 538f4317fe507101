/*
 * Inflates the chat layout and resolves its views in one pass inside the constructor, handing two
 * parts to nested holders. The included assessment_preview goes through
 * AssessmentPreviewBinding.bind, and the answer_input container is wrapped in AnswerInput with its
 * own lookups. Both inflate overloads end in the same path, with the single-argument one inflating
 * detached. Callers reach the chat list, the close-conversation and cancel controls, the snackbar
 * container and the progress overlay through public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draretro.R;
import com.draretro.ui.components.ProgressOverlay;

/** View binding of chat, with its answer input as its own part and the included assessment_preview. */
public final class ChatBinding implements ViewBinding {

    /** The free-text answer: its field, the length counter and the send button. */
    public static final class AnswerInput {
        /**
         * The three answer widgets are looked up inside this container only, not across the whole
         * chat layout.
         */
        @NonNull private final LinearLayout root;
        @NonNull public final EditText answerInputField;
        @NonNull public final TextView counter;
        @NonNull public final ImageView sendButton;

        /**
         * Package-private, so only ChatBinding builds it, from the view with id answer_input,
         * which must be a LinearLayout.
         */
        AnswerInput(@NonNull LinearLayout root) {
            this.root = root;
            answerInputField = root.findViewById(R.id.answer_input_field);
            counter = root.findViewById(R.id.counter);
            sendButton = root.findViewById(R.id.send_button);
        }

        @NonNull
        public LinearLayout getRoot() {
            return root;
        }
    }

    @NonNull private final FrameLayout rootView;
    @NonNull public final View mainLayout;
    @NonNull public final TextView backButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final AssessmentPreviewBinding assessmentPreview;
    @NonNull public final RecyclerView chatList;
    @NonNull public final View shadowAboveCta;
    @NonNull public final Button closeConversation;
    @NonNull public final AnswerInput answerInput;
    @NonNull public final TextView cancelBtn;
    @NonNull public final CoordinatorLayout snackbarContainer;
    @NonNull public final ProgressOverlay progressOverlay;

    private ChatBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        mainLayout = rootView.findViewById(R.id.main_layout);
        backButton = rootView.findViewById(R.id.back_button);
        progressBar = rootView.findViewById(R.id.progress_bar);
        // The included layout is found by its include id and bound separately. If it is absent,
        // bind() receives null, the cast passes, and its first lookup throws NullPointerException.
        assessmentPreview = AssessmentPreviewBinding.bind(rootView.findViewById(R.id.assessment_preview));
        chatList = rootView.findViewById(R.id.chat_list);
        shadowAboveCta = rootView.findViewById(R.id.shadow_above_cta);
        closeConversation = rootView.findViewById(R.id.close_conversation);
        answerInput = new AnswerInput(rootView.findViewById(R.id.answer_input));
        cancelBtn = rootView.findViewById(R.id.cancel_btn);
        snackbarContainer = rootView.findViewById(R.id.snackbar_container);
        progressOverlay = rootView.findViewById(R.id.progress_overlay);
    }

    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added afterwards only when asked, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatBinding((FrameLayout) root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
