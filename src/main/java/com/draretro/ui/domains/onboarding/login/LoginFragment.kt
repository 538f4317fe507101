/*
 * Runs the login screen: it inflates the login form and binds it to an AccountViewModel, seeds
 * that model from the fragment arguments and calls login() straight away, all inside onCreateView.
 * Both view models come from the host activity, so other fragments of that activity see the same
 * instances. Observers on the account model's event LiveData turn each non-null event content into
 * an action: navigation to home, terms, change password or sign up, a popup, a toast, or a
 * progress change. The email field is checked only when it loses focus. viewModel and
 * sharedViewModel must be assigned before the argument reading and the observers, which both use
 * them.
 */
package com.draretro.ui.domains.onboarding.login

import account.AccountViewModel
import analytics.ScreenCode
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.binding2.LoginFormBinding2
import app.events2.Event
import app.events2.hide
import app.events2.show
import app.imagestore.DateUtils
import app.onboarding.OnboardingViewModel
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.base.dialogs.GeneralPopup
import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivity
import com.draretro.ui.domains.home.HomeActivity
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity
import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity
import playservices.PlayServicesHelper

/**
 * Login form container
 *
 * @see LoginFormBinding2
 */
class LoginFragment : BaseFragment() {

    /** binding of the login form layout */
    private lateinit var binding: LoginFormBinding2
    /**
     * Scoped to the host activity and assigned in onCreateView before any other member touches it.
     */
    private lateinit var viewModel: AccountViewModel
    /**
     * Receives the email from an emailValue event through its skipEvent.
     */
    private lateinit var sharedViewModel: OnboardingViewModel

    /**
     * Runs on every view creation, so each time the view is recreated the arguments are read again
     * and login() is called again. Observers are attached after login(). LiveData still hands them
     * the latest value once the view lifecycle is started.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        // Done before readArgumentsIntoViewModel, and so before login() runs.
        DrareTroApp.getInstance().appComponent.injectUtmHandler(viewModel)
        readArgumentsIntoViewModel()
        // LiveData bound in the layout then follows the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        bindViewModelObservers()

        sharedViewModel.also {
            it.analyticsApi.setScreen(ScreenCode.LOG01)
            // The screen is reported each time the view is created, not once per fragment
            // instance.
            it.trackScreenOpened(ScreenCode.LOG01.getScreenIdentifier(), "SCREEN_OPENED", -1)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validation runs when focus leaves the field, not on each keystroke.
        binding.emailInput.setOnFocusChangeListener { v, hasFocus -> onEmailFocusChanged(v, hasFocus) }
    }

    // --------------------------------------------------------------------------------------------
    // Widget actions
    // --------------------------------------------------------------------------------------------

    private fun onEmailFocusChanged(view: View, focused: Boolean) {
        if (!focused) {
            validateEmail()
        }
    }

    // --------------------------------------------------------------------------------------------
    // Handlers
    // --------------------------------------------------------------------------------------------

    /**
     * checks the current value and shows the error label if it's wrong
     */
    private fun validateEmail() {
        // titleText serves as the error label here.
        val label = binding.titleText
        val isWrong = DateUtils.isInvalidEmail(viewModel.emailInput.value)
        if (isWrong) {
            label.show()
        } else {
            label.hide()
        }
    }

    // --------------------------------------------------------------------------------------------
    // Event observers
    // --------------------------------------------------------------------------------------------

    /** assigns all the view model observers */
    private fun bindViewModelObservers() {
        // Each observer acts only when getContentIfNotHandled returns non-null. Apart from
        // emailValue, emailErrorValue and emailValidation, the content itself is ignored.
        viewModel.loginResult.observe(viewLifecycleOwner, Observer { nxEvent ->
            val nx = nxEvent.getContentIfNotHandled()
            nx?.run {
                requireActivity().onBackPressed()
            }
        })

        viewModel.emailValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                // Inside run, this is the event's String content.
                setSharedEmail(this)
            }
        })

        viewModel.updateCountryResult.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                goHome()
            }
        })
        viewModel.errorValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                openTerms()
            }
        })

        viewModel.loginSuccess.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                openChangePassword()
            }
        })

        viewModel.passwordValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                // Goes home only when the availability check returns false. When it returns true,
                // this observer does nothing further.
                checkPlayServicesAndProceed()
            }
        })

        viewModel.emailErrorValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                // The event content is the email passed to sign-up.
                openSignUp(this)
            }
        })

        viewModel.emailValidation.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                showEmailPopup(this)
            }
        })

        viewModel.genericErrorValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                showExitPopup()
            }
        })

        viewModel.unauthorizedValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                showErrorToast()
            }
        })

        // loadingValue shows the processing toast, while successValue and termsValue show and
        // dismiss progress.
        viewModel.loadingValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                showInfoToast()
            }
        })

        viewModel.successValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                showProgress()
            }
        })

        viewModel.termsValue.observe(viewLifecycleOwner, Observer { evt ->
            val nx = evt.getContentIfNotHandled()
            nx?.run {
                dismissProgress()
            }
        })
    }

    // --------------------------------------------------------------------------------------------
    // Helper functions
    // --------------------------------------------------------------------------------------------

    /** initializes view model */
    private fun readArgumentsIntoViewModel() {
        // With no arguments, all three values become null.
        viewModel.emailInput.value = arguments?.getString("kEmail")
        viewModel.passwordInput.value = arguments?.getString("kPassword")
        viewModel.confirmedEmail = arguments?.getString("kLoggedInUserEmail")

        val email = viewModel.emailInput.value
        val password = viewModel.passwordInput.value
        val refreshNeeded = !(email.isNullOrBlank() || password.isNullOrBlank())
        viewModel.refreshNeeded = refreshNeeded

        // Called unconditionally, even when both inputs are null.
        viewModel.login()
    }

    private fun checkPlayServicesAndProceed() {
        if (!PlayServicesHelper.checkAvailability(requireActivity())) {
            goHome()
        }
    }

    // --------------------------------------------------------------------------------------------
    // Navigation
    // --------------------------------------------------------------------------------------------

    private fun openChangePassword() {
        // NEW_TASK with CLEAR_TOP. The host activity is then finished, so back does not return to
        // login.
        val intent = ChangePasswordInAppActivity.createIntentWithLogout(requireContext())
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun setSharedEmail(email: String) {
        // A new Event is posted each time, so skipEvent observers receive the email as fresh
        // content.
        sharedViewModel.skipEvent.value = Event(email)
    }

    private fun goHome() {
        // NEW_TASK with CLEAR_TASK clears the whole task, including this activity, so no finish()
        // call follows.
        val intent = Intent(requireContext(), HomeActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun openTerms() {
        val intent = Intent(requireContext(), TermsAndConditionsUpdatedActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun openSignUp(email: String) {
        val intent = SignUpMainActivity.createIntent(requireContext(), email)
        // addFlags keeps any flags createIntent already set, unlike setFlags, which is used in the
        // other navigation helpers.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        requireActivity().finish()
    }

    // --------------------------------------------------------------------------------------------
    // UI behaviors
    // --------------------------------------------------------------------------------------------

    private fun showExitPopup() {
        (requireActivity() as? BaseActivity)?.run {
            // If the host is not a BaseActivity, the safe cast yields null and no popup is shown.
            // Pressing OK in the popup finishes the host activity through ExitPopupListener.
            showPopup(GeneralPopup.createWithStyle(R.layout.popup_cancel_registration, ExitPopupListener(this), R.style.AppTheme_PopupErrorOnClose))
        }
    }

    private fun showEmailPopup(email: String) {
        (requireActivity() as? BaseActivity)?.run {
            showPopupWithCallback(EmailPopupListener(this), this@LoginFragment.resources.getString(R.string.error_email_cannot_be_used).replace("[EMAIL]", email))
        }
    }

    private fun showErrorToast() {
        // Shown on unauthorizedValue with no detail from the event content.
        Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()
    }

    private fun showInfoToast() {
        // Shown on loadingValue events with a fixed message.
        Toast.makeText(requireContext(), R.string.info_processing_message, Toast.LENGTH_SHORT).show()
    }
}
