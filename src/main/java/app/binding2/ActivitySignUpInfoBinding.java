/*
 * Resolves the title, description, back and action views of the sign-up info screen by id once, in
 * the constructor, through SignUpFlowBinding's find on the same root, so screens read them as
 * final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draretro.R;

/** Binding of activity_sign_up_info: title, description, back and action buttons. */
public class ActivitySignUpInfoBinding extends SignUpFlowBinding {
    public final TextView textTitle;
    public final TextView textDescription;
    public final View buttonBack;
    public final TextView textActionButton;

    public ActivitySignUpInfoBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        textTitle = find(root, R.id.text_title);
        textDescription = find(root, R.id.text_description);
        buttonBack = find(root, R.id.button_back);
        textActionButton = find(root, R.id.text_action_button);
    }
}
