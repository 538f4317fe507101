package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the sign-up flow's bindings: they look their views up by id once and bind no layout
 * expressions, so there is nothing to rebind.
 */
public abstract class SignUpFlowBinding extends ViewDataBinding {

    protected SignUpFlowBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, int id) {
        return (T) root.findViewById(id);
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
