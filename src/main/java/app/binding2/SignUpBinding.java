package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draretro.R;

/** Binding of fragment_sign_up: the progress overlay shown while the next step is worked out. */
public class SignUpBinding extends SignUpFlowBinding {
    public final View progressOverlay;

    public SignUpBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        progressOverlay = find(root, R.id.progress_overlay);
    }
}
