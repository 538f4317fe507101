/*
 * Drives the email-confirmation step of signup. It puts the email from its arguments into an
 * activity-scoped AccountConfirmationViewModel, binds that view model to the layout, and turns its
 * one-shot events into UI actions. Those actions are opening ConfirmEmailDialogFragment, opening a
 * support page, drafting a support email, showing resend toasts, restarting onboarding, or
 * signalling the shared SignUpMainViewModel. Both view models are scoped to the activity, so other
 * fragments of that activity see the same instances. Each observer is tied to the view lifecycle
 * and acts only when getContentIfNotHandled returns content.
 */
package com.draretro.ui.domains.onboarding.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.ButtonsPanelBinding
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity
import app.events2.Event
import app.signup.AccountConfirmationViewModel
import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel as SharedViewModel

class SignupFragment : Fragment() {
    private lateinit var viewModel: AccountConfirmationViewModel
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var binding: ButtonsPanelBinding

    companion object {
        /**
         * The email is stored under "kEmail", the same key onCreateView reads back.
         */
        fun newInstance(email: String) = SignupFragment().apply {
            arguments = Bundle().apply {
                putString("kEmail", email)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.support_fragment_signup_view_email,
            container,
            false
        )

        // Activity scope keeps this instance, and values such as pendingEmailData, across
        // recreations of this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(AccountConfirmationViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        DrareTroApp.getInstance().appComponent.injectAppVersionChecker(viewModel)
        binding.setLifecycleOwner(this@SignupFragment.viewLifecycleOwner)
        binding.setViewModel(viewModel)
        lifecycle.addObserver(viewModel)

        // This runs on every view creation, and a missing argument writes an empty string over any
        // earlier value.
        val pendingEmail = arguments?.getString("kEmail") ?: ""
        viewModel.pendingEmailData.setValue(pendingEmail)

        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {
        // The pair's first value becomes the dialog's email and its nullable second value the
        // confirmed email.
        viewModel.emailMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { emails ->
                showConfirmDialog(emails.first, emails.second)
            }
        }

        viewModel.urlClickEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                openWebsite()
            }
        }

        viewModel.secondUrlClickEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                composeSupportEmail()
            }
        }

        viewModel.logoutResult.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                navigateToMainActivity()
            }
        }

        // The payload is the send result: true shows the success toast, false the error toast.
        viewModel.resendResult.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { sent ->
                if (sent) {
                    showSuccessToast()
                } else {
                    showErrorToast()
                }
            }
        }

        // Navigation is not handled here; it is forwarded to the activity-scoped shared view
        // model.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                postSharedEvent()
            }
        }
    }

    private fun showConfirmDialog(email: String, confirmedEmail: String?) {
        val dialogFragment = ConfirmEmailDialogFragment.newInstanceWithConfirmation(email, confirmedEmail)
        // Showing it through childFragmentManager makes this fragment the dialog's owner, tagged
        // with the dialog's simple class name.
        dialogFragment.show(childFragmentManager, ConfirmEmailDialogFragment::class.java.simpleName)
    }

    private fun composeSupportEmail() {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to mail apps; the
            // recipient comes from EXTRA_EMAIL.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_email_subject))
            putExtra(Intent.EXTRA_TEXT, getString(R.string.support_email_html)
                    .replace("[EMAIL]", viewModel.pendingEmailData.value ?: ""))
        }
        startActivity(emailIntent)
    }

    private fun postSharedEvent() {
        // Unit is wrapped in a new Event on every call, so each navigation produces distinct
        // content for the shared observer.
        sharedViewModel.sharedEvent().setValue(Event(Unit))
    }

    private fun showSuccessToast() {
        Toast.makeText(requireContext(), R.string.email_verification_sent, Toast.LENGTH_LONG).show()
    }

    private fun showErrorToast() {
        Toast.makeText(requireContext(), R.string.email_verification_error, Toast.LENGTH_LONG).show()
    }

    private fun openWebsite() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.support_url_email_delivery))))
    }

    private fun navigateToMainActivity() {
        val intent = Intent(requireContext(), OnBoardingMainActivity::class.java).apply {
            // CLEAR_TOP removes activities above an existing OnBoardingMainActivity in the task,
            // and finish then drops the current activity from the back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        requireActivity().finish()
    }
}
