/*
 * Runs a multi-step sign-up flow inside one activity. It adds step fragments to
 * R.id.mFragContainer as the view model emits step events. onCreate sets up the view model and
 * observes it, then shows either the welcome step or, when launched through createIntent, the
 * email step directly. Every step after welcome clears the whole fragment back stack before adding
 * its own fragment. Back navigation then depends on whether the welcome fragment is the top entry,
 * and leaving from any other step goes through a confirmation dialog.
 */
package com.draretro.ui.domains.onboarding.signup

import app.events2.contentIfNotHandled
import app.injection.OnboardingFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding2.CheckStepBinding
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity
import app.dialogs.ChoiceDialog
import app.events2.hide
import com.draretro.ui.domains.onboarding.OnBoardingInfoFragment as InfoFragment
import app.signup.SignUpFragment as SuccessFragment
import onboarding.WelcomeFragment
import app.onboarding3.HomeNavigationFragment
import app.onboarding3.OnboardingSignupFragment
import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel as PushManager
import com.draretro.ui.domains.onboarding.signup.SignupFragment as VerifyEmailFragment
import com.draretro.ui.domains.onboarding.signup.SignupFragment as EmailFragment

class SignUpMainActivity : BaseActivity() {

    private lateinit var binding: CheckStepBinding
    private lateinit var viewModel: PushManager

    /**
     * Each observer acts only when contentIfNotHandled is non-null. Events without a payload serve
     * purely as triggers for the matching show method.
     */
    private fun observeViewModel() {
        viewModel.emailEvent.observe(this) { event ->
            event.contentIfNotHandled?.let { showEmailStep(it) }
        }
        viewModel.credentialsEvent.observe(this) { event ->
            event.contentIfNotHandled?.let { showDateOfBirthStep(it.first, it.second) }
        }
        viewModel.signUpStepEvent.observe(this) { event ->
            if (event.contentIfNotHandled != null) {
                showSignUpStep()
            }
        }
        viewModel.accountStepEvent.observe(this) { event ->
            if (event.contentIfNotHandled != null) {
                showAccountStep()
            }
        }
        viewModel.policyStepEvent.observe(this) { event ->
            if (event.contentIfNotHandled != null) {
                showPolicyStep()
            }
        }
        viewModel.errorStepEvent.observe(this) { event ->
            if (event.contentIfNotHandled != null) {
                showErrorStep()
            }
        }
        viewModel.successStepEvent.observe(this) { event ->
            if (event.contentIfNotHandled != null) {
                showSuccessStep()
            }
        }
        viewModel.welcomeStepEvent.observe(this) { event ->
            if (event.contentIfNotHandled != null) {
                showWelcomeStep()
            }
        }
        viewModel.verifyEmailEvent.observe(this) { event ->
            if (event.contentIfNotHandled != null) {
                showVerifyEmail()
            }
        }
    }

    /**
     * The view model is obtained and injected before it is registered as a lifecycle observer and
     * observed. The step indicator is sized before any step sets its current index.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.check_step)
        viewModel = ViewModelProvider(this).get(PushManager::class.java)
        val appComponent = DrareTroApp.getInstance().appComponent
        appComponent.injectPushManager(viewModel)
        lifecycle.addObserver(viewModel)
        observeViewModel()
        // The extended flow gives three indicator steps (indices 0 to 2), otherwise two. The
        // labels array holds one null entry per step.
        val stepCount = if (viewModel.isExtendedFlow) 3 else 2
        binding.stepIndicator.setLabels(arrayOfNulls(stepCount))
        binding.stepIndicator.setStepCount(stepCount)
        // The toolbar icon goes through the same back handling as the system back button, and
        // tapping the title asks the view model to continue.
        binding.icon.setOnClickListener { _: View? -> onBackPressed() }
        binding.titleText.setOnClickListener { _: View? -> viewModel.onContinue() }

        // Checking if opened for account verification
        intent.extras?.let {
            // A launch through createIntent skips the welcome step entirely. The early return also
            // bypasses the savedInstanceState check, so on recreation the email step is shown
            // again after the restored stack is cleared.
            if (it.getBoolean("extra_account_verification")) {
                val email = intent.extras?.getString("kEmail")
                // showEmailStep returns Unit, so finish runs only when the email extra is missing,
                // empty or whitespace. For example, createIntent(context, " ") closes the activity
                // at once.
                email?.takeIf { !it.isBlank() }?.let { showEmailStep(it) } ?: finish()
                return
            }
        }

        // On recreation the fragment manager restores the back stack itself, so adding the welcome
        // fragment again would stack a second copy.
        if (savedInstanceState == null) {
            showWelcomeStep()
        }
    }

    // Back only closes the flow while the welcome step is on top
    override fun onBackPressed() {
        // Back from the welcome step records a close through the analytics API and ends the
        // activity. Any other state, including an empty back stack, asks for confirmation instead.
        if (isWelcomeStepOnTop) {
            viewModel.analyticsApi.trackClose()
            finish()
        } else {
            showExitDialog3()
        }
    }

    private val isWelcomeStepOnTop: Boolean
        get() {
            // This relies on replaceFragment naming each back stack entry after the fragment's
            // simple class name, so the top entry's name identifies the visible step. Changing
            // that naming scheme breaks the check.
            return if (supportFragmentManager.backStackEntryCount > 0) {
                SignUpFragment::class.java.simpleName ==
                        supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
            } else {
                false
            }
        }

    private fun showExitDialog3() {

        ChoiceDialog.newInstance(
                R.string.no,
                R.string.opt_out_of_data_sharing,
                R.string.yes_stay_here,
                R.string.opt_out,
                object : ChoiceDialog.ChoiceListener {
                    override fun onPositive(df: ChoiceDialog) { df.dismissAllowingStateLoss() }
                    // Only the negative choice leaves the flow: it hides the toolbar, starts
                    // OnBoardingMainActivity with NEW_TASK and CLEAR_TOP, and finishes this
                    // activity. dismissAllowingStateLoss avoids the exception a plain dismiss
                    // throws once state has been saved.
                    override fun onNegative(df: ChoiceDialog) {
                        df.dismissAllowingStateLoss()
                        binding.toolbar.visibility = View.GONE
                        val intent = Intent(this@SignUpMainActivity, OnBoardingMainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        finish()
                    }
                }
        ).show(supportFragmentManager, ChoiceDialog.TAG)
    }

    /**
     * This adds rather than replaces, so earlier fragments stay in the container unless the caller
     * pops the back stack first. The simple class name serves as both the fragment tag and the
     * back stack entry name.
     */
    private fun replaceFragment(fragment: Fragment) {

        supportFragmentManager.beginTransaction()
            .add(R.id.mFragContainer, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /**
     * Welcome is the only step that does not clear the back stack first, and it sits at indicator
     * index 0.
     */
    private fun showWelcomeStep() {
        binding.stepIndicator.setCurrentStep(0)
        replaceFragment(SignUpFragment())
    }

    private fun showEmailStep(email: String) {
        // Popping with a null name and INCLUSIVE removes every entry. The pop and the following
        // commit are queued in order, so the new step ends up as the only back stack entry.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.icon.visibility = View.INVISIBLE
        binding.stepIndicator.setCurrentStep(1)
        replaceFragment(EmailFragment.newInstance(email))
    }

    private fun showVerifyEmail() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.icon.visibility = View.INVISIBLE
        binding.stepIndicator.visibility = View.INVISIBLE
        replaceFragment(VerifyEmailFragment())
    }

    /**
     * The date of birth and success steps both mark indicator index 2, show the toolbar and hide
     * mRootLayout.
     */
    private fun showDateOfBirthStep(email: String, dateOfBirth: String) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.icon.visibility = View.INVISIBLE
        binding.toolbar.visibility = View.VISIBLE
        binding.stepIndicator.setCurrentStep(2)
        binding.mRootLayout.visibility = View.GONE
        replaceFragment(OnboardingSignupFragment.newInstance(email, dateOfBirth, "opened_from_signup_flow"))
    }

    private fun showSuccessStep() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.icon.visibility = View.INVISIBLE
        binding.toolbar.visibility = View.VISIBLE
        binding.stepIndicator.setCurrentStep(2)
        binding.mRootLayout.visibility = View.GONE
        replaceFragment(SuccessFragment.newInstance("opened_from_signup_flow"))
    }

    /**
     * From this step on, the back icon and step indicator are hidden instead of advanced.
     */
    private fun showAccountStep() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.icon.visibility = View.GONE
        binding.stepIndicator.visibility = View.GONE
        replaceFragment(OnboardingFragment.newInstance("opened_from_signup_flow"))
    }

    private fun showSignUpStep() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.icon.hide()
        binding.stepIndicator.hide()
        binding.mRootLayout.visibility = View.GONE
        replaceFragment(HomeNavigationFragment())
    }

    private fun showPolicyStep() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.icon.hide()
        binding.stepIndicator.hide()
        binding.mRootLayout.visibility = View.GONE
        replaceFragment(WelcomeFragment())
    }

    private fun showErrorStep() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.icon.hide()
        binding.stepIndicator.hide()
        binding.mRootLayout.visibility = View.GONE
        replaceFragment(InfoFragment.newInstance(R.string.service_error, R.string.general_error_message, R.string.s_ok))
    }

    companion object {

        /**
         * The extra keys here must match the ones read in onCreate. A blank email makes the
         * activity finish immediately.
         */
        fun createIntent(context: Context, email: String): Intent {
            return Intent(context, SignUpMainActivity::class.java)
                .putExtra("extra_account_verification", true)
                .putExtra("kEmail", email)
        }

    }

}
