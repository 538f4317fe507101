/*
 * Shows the reset-password screen and turns the reset view model's one-shot events into
 * navigation, toasts and a progress indicator. Both view models are taken from the activity's
 * ViewModelProvider, so the onboarding model is the same instance other screens of that activity
 * use. onCreateView sets things up in order: bind, obtain and inject the models, seed the email,
 * attach the binding, then observe. On success the fragment pops itself and sends the entered
 * email on through the shared model's continueEvent.
 */
package com.draretro.ui.domains.onboarding.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import account.ResetPasswordViewModel
import app.base.BaseFragment
import app.binding2.FragmentResetPasswordBinding
import app.events2.Event
import app.onboarding.OnboardingViewModel
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp

class ResetPasswordFragment : BaseFragment() {

    private lateinit var binding: FragmentResetPasswordBinding
    private lateinit var viewModel: ResetPasswordViewModel
    private lateinit var sharedViewModel: OnboardingViewModel

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     * Each one acts only when getContentIfNotHandled returns content.
     */
    private fun observeViewModel() {
        viewModel.resetTrigger.observe(viewLifecycleOwner, Observer { event ->
            if (event.getContentIfNotHandled() != null)
                requireActivity().onBackPressed()
        })

        viewModel.resetSuccess.observe(viewLifecycleOwner, Observer { event ->
            if (event.getContentIfNotHandled() != null)
                onResetSuccess()
        })

        viewModel.resetFailure.observe(viewLifecycleOwner, Observer { event ->
            if (event.getContentIfNotHandled() != null) onErrorToastEvent()
        })

        viewModel.emailNotFound.observe(viewLifecycleOwner, Observer { event ->
            if (event.getContentIfNotHandled() != null) onSuccessToastEvent()
        })

        viewModel.loadingValue.observe(viewLifecycleOwner, Observer { event ->
            if (event.getContentIfNotHandled() != null) {
                showProgress()
            }
        })

        viewModel.completedValue.observe(viewLifecycleOwner, Observer { event ->
            if (event.getContentIfNotHandled() != null) {
                dismissProgress()
            }
        })
    }

    /**
     * A missing arguments bundle or a missing "kEmail" key gives null, and that null is written
     * into emailValue.
     */
    private fun loadEmailFromArguments() {
        val args = arguments
        val email = args?.getString("kEmail", null)
        viewModel.emailValue.value = email
    }

    /**
     * Pops this screen first and then reads emailValue. That value comes from the activity-scoped
     * model, so it does not depend on this fragment's view.
     */
    private fun onResetSuccess() {
        requireActivity().onBackPressed()
        sharedViewModel.continueEvent.value = Event(viewModel.emailValue.value)
    }

    private fun onSuccessToastEvent() {
        val textResource = R.string.message_reset_password_success
        Toast.makeText(requireContext(), textResource, Toast.LENGTH_SHORT).show()
    }

    private fun onErrorToastEvent() {
        val textResource = R.string.generic_http_error_message
        Toast.makeText(requireContext(), textResource, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<FragmentResetPasswordBinding>(
        inflater,
        R.layout.fragment_reset_password,
        container,
        false
    ).apply {
        binding = this
        // Inside apply, the bare name viewModel means the binding's variable. The qualified name
        // is needed here to reach the fragment field.
        this@ResetPasswordFragment.viewModel =
            ViewModelProvider(requireActivity()).get(ResetPasswordViewModel::class.java)
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        // Injection runs before emailValue is written and before the layout is bound to the model.
        DrareTroApp.getInstance().appComponent.injectResetPassword(this@ResetPasswordFragment.viewModel)

        loadEmailFromArguments()

        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        lifecycleOwner = viewLifecycleOwner
        viewModel = this@ResetPasswordFragment.viewModel
        this@ResetPasswordFragment.observeViewModel()
    }.root
}
