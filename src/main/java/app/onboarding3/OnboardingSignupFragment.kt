/*
 * Fits the birthdate screen of BaseBirthdateFragment into the sign-up onboarding flow through its
 * onProceed, onAccountCreated and onTermsAccepted hooks. onCreateView gets the activity-scoped
 * PushManager view model, injects it and records an ONB11 screen opening. onAccountCreated and
 * onTermsAccepted read that view model, so they depend on onCreateView having run first. Depending
 * on the hook, the fragment pops itself and hides onboarding, adds HomeNavigationFragment, signals
 * the next sign-up step, or restarts HomeActivity.
 */
package app.onboarding3

import analytics.ScreenCode
import analytics.AnalyticsEventType
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel as PushManager
import app.events2.Event
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.HomeActivity

class OnboardingSignupFragment : BaseBirthdateFragment() {

    private lateinit var sharedViewModel: PushManager


    /**
     * The cast needs the host to be HomeActivity; any other activity throws ClassCastException.
     */
    override fun onProceed() {
        (requireActivity() as HomeActivity).apply {
            supportFragmentManager.popBackStack()
            showOnboarding(false)
        }
    }


    override fun onAccountCreated() {
        // A missing "opened_from" argument falls back to the sign-up flow, so only the exact value
        // "opened_from_settings" takes the first branch.
        val openedFrom = arguments?.getString("opened_from") ?: "opened_from_signup_flow"
        if (openedFrom == "opened_from_settings") {
            requireActivity().supportFragmentManager.apply {
                popBackStack()

                // HomeNavigationFragment is added on its own back stack entry, named after its
                // class, so Back removes it again.
                beginTransaction()
                    .add(R.id.container, HomeNavigationFragment(), HomeNavigationFragment::class.java.simpleName)
                    .addToBackStack(HomeNavigationFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }

        } else {
            // The view model is scoped to the activity, so other fragments of that activity that
            // observe signUpStepEvent receive this value.
            sharedViewModel.signUpStepEvent.setValue(Event(Unit))
        }
    }

    override fun onTermsAccepted() {
        startActivity(Intent(requireContext(), HomeActivity::class.java).apply {
            // With CLEAR_TOP, an existing HomeActivity in the task has the activities above it
            // removed. The current activity is then finished, so it does not stay behind the new
            // one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            if (sharedViewModel.shouldShowSkinToneQuiz()) {
                putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", true)
            }
        })
        requireActivity().finish()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Scoping to requireActivity gives this fragment the same view model instance as the other
        // fragments of the activity.
        sharedViewModel = ViewModelProvider(requireActivity()).get(PushManager::class.java)
        DrareTroApp.getInstance().appComponent.injectPushManager(sharedViewModel)

        sharedViewModel.analyticsApi.setScreen(ScreenCode.ONB11)
        sharedViewModel.trackEvent(ScreenCode.ONB11, AnalyticsEventType.SCREEN_OPENED, -1)

        return view
    }


    companion object {
        val TAG = OnboardingSignupFragment::class.java.simpleName

        fun getFragmentTag(): String = TAG

        /**
         * A new OnboardingSignupFragment is handed to the base factory together with the email,
         * the optional password and the opened_from value. The result is cast back to this type.
         */
        fun newInstance(email: String, password: String?, openedFrom: String): OnboardingSignupFragment {
            return BaseBirthdateFragment.newInstance(
                OnboardingSignupFragment(),
                email,
                password,
                openedFrom
            ) as OnboardingSignupFragment
        }

    }
}
