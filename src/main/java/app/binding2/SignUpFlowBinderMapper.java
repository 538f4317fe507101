/*
 * Supplies bindings for a fixed set of layouts. getDataBinder matches the layout id it is given
 * and builds the matching binding on the given view. Any other id gives null, and any lookup by
 * tag or BR id gives zero or null, so DataBindingUtil can try another mapper. A new binding is
 * built on every match and no state is kept.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.R;

/**
 * Hands DataBindingUtil the bindings that the app's generated mapper does not list (the sign-up
 * flow's, Home's list screen); other layouts get null, so the next mapper is asked.
 */
public class SignUpFlowBinderMapper extends DataBinderMapper {

    /**
     * Ids are checked in order and the first match wins, so if two constants held the same id,
     * only the earlier branch would ever be reached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The UV screen's layout holds the number the generated mapper lists for an older UV layout.
        if (layoutId == R.layout.uv_index_fragment) {
            return new databinding.UvIndexFragmentBinding(component, view);
        }
        if (layoutId == R.layout.check_step) {
            return new StepIndicatorBinding(component, view);
        }
        if (layoutId == R.layout.activity_global_user_welcome) {
            return new HeaderBinding3(component, view);
        }
        if (layoutId == R.layout.sign_up_form) {
            return new SignUpFormBinding(component, view);
        }
        if (layoutId == R.layout.support_fragment_signup_view_email) {
            return new EmailVerificationBinding(component, view);
        }
        if (layoutId == R.layout.custom_alert_object) {
            return new ChangeEmailDialogBinding(component, view);
        }
        if (layoutId == R.layout.fragment_input) {
            return new InputDetailsBinding(component, view);
        }
        if (layoutId == R.layout.fragment_sign_up) {
            return new SignUpBinding(component, view);
        }
        if (layoutId == R.layout.activity_sign_up_info) {
            return new ActivitySignUpInfoBinding(component, view);
        }
        if (layoutId == R.layout.fragment_birthdate) {
            return new FragmentBirthdateBinding(component, view);
        }
        if (layoutId == R.layout.onboarding_layout) {
            return new OnboardingLayoutBinding(component, view);
        }
        if (layoutId == R.layout.fragment_welcome) {
            return new WelcomeBinding(component, view);
        }
        if (layoutId == R.layout.f_home2) {
            return new HomeFragmentBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first root is bound; a null or empty array gives null, the same result as an
        // unknown id.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero for every tag, so a view bound by its tag never resolves to a layout through this
        // mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR ids are named here.
        return null;
    }
}
