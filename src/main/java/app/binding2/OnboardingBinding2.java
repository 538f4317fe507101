/*
 * Holds an included bottom-navigation binding and the OnboardingView of an onboarding screen.
 * OnboardingHostBinding builds the included binding and passes both in.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.domains.home.onboarding.OnboardingView;

public abstract class OnboardingBinding2 extends ViewDataBinding {

    @NonNull
    public final BottomNavBindingBase includedHomeBinding;

    @NonNull
    public final OnboardingView onboardingView;

    protected OnboardingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            BottomNavBindingBase includedHomeBinding, OnboardingView onboardingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHomeBinding = includedHomeBinding;
        this.onboardingView = onboardingView;
    }

}
