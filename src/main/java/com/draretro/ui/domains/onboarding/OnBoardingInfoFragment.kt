/*
 * Shows an info screen whose title, subtitle and button text are string resource ids passed as
 * fragment arguments through newInstance. onCreateView inflates the layout, fills in those texts
 * and wires the primary button to onDoneClicked. If an email argument was supplied, the done
 * handler puts it into the activity-scoped AccountViewModel with a null password before triggering
 * the activity's back handling. The arguments must be set before the view is created, because they
 * are read during onCreateView.
 */
package com.draretro.ui.domains.onboarding

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.ButtonsBaseBinding
import app.onboarding.OnboardingViewModel
import com.draretro.R

class OnBoardingInfoFragment : Fragment() {

    private lateinit var binding: ButtonsBaseBinding
    private lateinit var viewModel: OnboardingViewModel

    /**
     * Each key holds a string resource id that setText resolves to text. This runs only after
     * binding has been inflated in onCreateView.
     */
    private fun bindArguments() {
        arguments?.let {
            val title = it.getInt("extra_title")
            binding.titleText.setText(title)
        }
        arguments?.let {
            val description = it.getInt("extra_description")
            binding.subtitleText.setText(description)
        }
        arguments?.let {
            val doneButton = it.getInt("extra_done_button")
            binding.primaryButton.setText(doneButton)
        }
    }

    /**
     * The email key exists only when newInstance was given an email. Scoping AccountViewModel to
     * the activity lets other fragments in the same activity read the prefilled email. In
     * OnBoardingMainActivity, the back call then pops this screen, or finishes the activity if
     * this is the last entry.
     */
    private fun onDoneClicked(view: View) {
        arguments?.getString("extra_email", null)?.let { email ->
            // Hand the email to the shared account view model and clear the password
            val viewModel =
                ViewModelProvider(requireActivity())[AccountViewModel::class.java]
            viewModel.emailInput.value = email
            viewModel.passwordInput.value = null
        }

        requireActivity().onBackPressed()
    }

    ///////////////////////
    // --- FRAGMENT ---- //
    ///////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding_completed,
            container,
            false
        )

        // The view model is scoped to the activity, so every onboarding fragment hosted there
        // shares this instance.
        viewModel =
            ViewModelProvider(requireActivity())[OnboardingViewModel::class.java]

        binding.let {
            with(it.primaryButton) {
                setOnClickListener {
                    onDoneClicked(it)
                }
            }
        }

        bindArguments()
        return binding.root
    }

    companion object {
        /**
         * Leaving email null omits the key entirely, so onDoneClicked skips the view-model update
         * and only navigates back.
         */
        fun newInstance(
            title: Int,
            description: Int,
            doneButton: Int,
            email: String? = null
        ): OnBoardingInfoFragment {
            val fragment = OnBoardingInfoFragment()
            val args = Bundle()
            args.putInt("extra_title", title)
            args.putInt("extra_description", description)
            args.putInt("extra_done_button", doneButton)
            email?.let {
                args.putString("extra_email", it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
