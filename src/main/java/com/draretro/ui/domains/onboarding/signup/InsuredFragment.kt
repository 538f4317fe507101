/*
 * Shows a consent-style screen from the fragment_insured layout whose single action button opens
 * the onboarding signup screen. onCreateView builds everything: it inflates the binding, injects
 * dependencies, obtains and injects the view model, makes it a lifecycle observer, wires the
 * button, loads the icon and tracks the screen opening. A click reuses or creates
 * OnboardingSignupFragment, prefilled with the user's email and birthdate. It then swaps that
 * fragment into containerToolbar on the back stack and tells the hosting HomeActivity that consent
 * was not completed.
 */
package com.draretro.ui.domains.onboarding.signup

import analytics.AnalyticsEventType
import analytics.ScreenCode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.binding2.ButtonRowBindingBase
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.HomeActivity
import app.appconfig.AppConfigAccessor as ImageLoader
import app.onboarding3.OnboardingSignupFragment
import com.draretro.ui.domains.onboarding.signup.InsuredViewModel as NotificationChannel2

class InsuredFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; trackScreenOpened and the click handler both read it, so neither
     * may run before that assignment.
     */
    private lateinit var viewModel: NotificationChannel2
    private lateinit var binding: ButtonRowBindingBase

    companion object {
        private val TAG = InsuredFragment::class.java.simpleName

        /**
         * Returns the same simple class name as getFragmentTag.
         */
        fun getTag(): String {
            return TAG
        }

        fun getFragmentTag(): String = TAG

        fun newInstance(): InsuredFragment {
            return InsuredFragment()
        }
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener { showSettingsScreen() }
    }

    private fun showSettingsScreen() {
        val tag = OnboardingSignupFragment.TAG
        // Reuse the fragment if it is already known to the fragment manager
        var fragment =
            requireActivity().supportFragmentManager.findFragmentByTag(tag) as OnboardingSignupFragment?
        if (fragment == null) {
            // A null user, email or birthdate becomes an empty string, so the new fragment always
            // gets non-null arguments.
            fragment = OnboardingSignupFragment.newInstance(
                viewModel.user
                    ?.getEmail() ?: "",
                viewModel.user?.getBirthdate() ?: "",
                "opened_from_settings"
            )
        }
        // The fragment is added and stacked under the same tag the lookup above uses, so a later
        // click finds it. Back returns here. The host must be a HomeActivity, or the cast on the
        // next line fails.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.containerToolbar, fragment, tag).addToBackStack(tag).commit()
        (requireActivity() as HomeActivity).onUserConsentComplete(false)
    }

    private fun trackScreenOpened() {
        viewModel.trackEvent(
            ScreenCode.ONB07,
            AnalyticsEventType.SCREEN_OPENED,
            -1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insured, container, false)
        (requireActivity().application as DrareTroApp).appComponent.inject(this)
        viewModel = ViewModelProvider(this).get(NotificationChannel2::class.java)
        DrareTroApp.getInstance().appComponent
            .injectNotificationChannel(viewModel)
        binding.setLifecycleOwner(getViewLifecycleOwner())
        lifecycle.addObserver(viewModel)
        setupClickListeners()
        ImageLoader.loadImage(binding.iconView, R.drawable.ic_user_consent_background_3)
        // Runs on each view creation, including when the view is rebuilt after returning from the
        // back stack, so the event can be sent more than once per fragment.
        trackScreenOpened()
        return binding.getRoot()
    }
}
