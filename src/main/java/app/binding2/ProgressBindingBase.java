/*
 * Base holding an included header binding, a progress bar and an OnboardingViewModel, with
 * setViewModel left to subclasses. ScrollProgressBinding's version only stores the model.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.onboarding3.OnboardingViewModel;

/**
 * Base class for shared binding properties.
 */
public abstract class ProgressBindingBase extends ViewDataBinding {
    /**
     * May be null; ScrollProgressBinding passes null when the header view is not among the mapped
     * views.
     */
    public final CardContentBinding header;
    public final ProgressBar progressBar;

    protected OnboardingViewModel viewModel;

    protected ProgressBindingBase(Object bindingComponent, View root, int localFieldCount, CardContentBinding header, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(OnboardingViewModel viewModel);
}
