/*
 * Shows the detail form for one insurer during onboarding. onCreateView inflates and binds the
 * form, gets a fragment-scoped TermsViewModel and an activity-scoped OnboardingViewModel, injects
 * the terms model and copies the insurer name from the arguments into it. A navigate event from
 * the terms model sets showError on the shared model, which InsurersActivity observes, and a link
 * event opens the privacy policy page. Opening is tracked as ONB03 sub-state 4.
 */
package com.draretro.ui.domains.onboarding.insurers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.ScreenCode
import app.binding2.FormBinding
import app.events2.Event
import app.insurers.OnboardingViewModel
import app.insurers.TermsViewModel
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.components.webView.WebViewActivity

class InsurerDetailFragment : Fragment() {

    private lateinit var binding: FormBinding
    private lateinit var viewModel: TermsViewModel
    private lateinit var sharedViewModel: OnboardingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_insurers_new,
            container,
            false
        )

        viewModel = ViewModelProvider(this).get(TermsViewModel::class.java)
        // Scoped to the activity, so inside InsurersActivity this is the same instance that the
        // activity observes, letting the fragment signal it.
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        DrareTroApp.getInstance().appComponent.injectInsurerTerms(viewModel)

        // Uses the view lifecycle so the bindings stop updating once the view is destroyed, even
        // while the fragment stays on the back stack.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.setViewModel(viewModel)
        lifecycle.addObserver(viewModel)
        // If the arguments or the name are missing, firstName is left unchanged.
        arguments?.getString(ARG_INSURER_NAME)?.let {
            viewModel.firstName.value = it
        }
        observeViewModel()
        sharedViewModel.analyticsApi.trackSubState(ScreenCode.ONB03, 4)
        sharedViewModel.trackScreen(
            ScreenCode.ONB03.screenIdentifier,
            "SCREEN_OPENED",
            4
        )
        return binding.root
    }

    private fun observeViewModel() {
        viewModel.navigateEvent.observe(viewLifecycleOwner, FragmentFunctionObserver
        {
            it.content?.let {
                sharedViewModel.showError.value = Event(Unit)
            }
        })

        viewModel.linkClickEvent.observe(viewLifecycleOwner, FragmentFunctionObserver
        {
            it.content?.let {
                startActivity(WebViewActivity.createPrivacyPolicyIntent(requireContext()))
            }
        })
    }

    companion object {
        const val ARG_INSURER_NAME = "extra_insurer_name"

        /**
         * The name goes into the arguments so that it survives fragment recreation and is read
         * back in onCreateView.
         */
        fun newInstance(insurerName: String) = InsurerDetailFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_INSURER_NAME, insurerName)
            }
        }
    }

}
