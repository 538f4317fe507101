/*
 * Shows the onboarding price list, filled by the paywall view model, with a heading, a summary
 * text and a close action. Both models come from the activity's ViewModelProvider, and the paywall
 * model also watches this fragment's lifecycle. Clicking the action button posts Event(false) to
 * the shared model's promoErrorEvent. Perks data reaches the list through adapter.setData, and
 * progress, close and error events drive the progress indicator and an error toast.
 */
package com.draretro.ui.domains.onboarding.prices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.binding2.ListPanelBinding2
import app.events2.Event
import app.onboarding.OnboardingViewModel
import app.paywall.PaywallAdapter
import app.paywall.PaywallViewModel
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp

class OnBoardingPricesFragment : BaseFragment() {

    private lateinit var binding: ListPanelBinding2
    private lateinit var viewModel: PaywallViewModel
    private lateinit var sharedViewModel: OnboardingViewModel
    private lateinit var adapter: PaywallAdapter

    private fun observeViewModel() {
        // This uses adapter, a lateinit field that setupRecyclerView assigns. So setupRecyclerView
        // has to run before this method, or the first emission would throw.
        viewModel.perksLiveData.observe(
            viewLifecycleOwner
        ) { planProducts -> adapter.setData(planProducts) }
        // The lambda destructures the event and reacts only when its first component is not null.
        viewModel.progressLiveData.observe(viewLifecycleOwner, Observer { (value) ->
            if (value != null) showProgress()
        })
        viewModel.closeLiveData.observe(viewLifecycleOwner, Observer { (value) ->
            if (value != null) {
                dismissProgress()
            }
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { (value) ->
            if (value != null) onErrorToastEvent()
        })
    }

    private fun setupRecyclerView() {
        val context = requireContext()
        adapter = PaywallAdapter(context)
        adapter.setSelectionMode(1)
        binding.itemList.adapter = adapter
    }

    private fun setupTexts() {
        binding.headingText.text = getString(R.string.pricing_title_text)
        binding.summaryText.text = getString(R.string.pricing_subtitle_text)
    }

    private fun onCloseClick(view: View) {
        sharedViewModel.promoErrorEvent.value = Event(false)
    }

    private fun onErrorToastEvent() {
        val textResource = R.string.generic_http_error_message
        Toast.makeText(requireContext(), textResource, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<ListPanelBinding2>(
        inflater,
        R.layout.fragment_onboarding_prices,
        container,
        false
    ).apply {
        binding = this
        val activity = requireActivity()
        val provider = ViewModelProvider(activity)
        sharedViewModel = provider.get(OnboardingViewModel::class.java)
        viewModel = provider.get(PaywallViewModel::class.java)

        DrareTroApp.getInstance().appComponent.injectLocaleManager(viewModel)

        lifecycleOwner = viewLifecycleOwner
        // This registers with the fragment's own lifecycle, not the view lifecycle, so the model
        // gets the fragment's lifecycle callbacks.
        this@OnBoardingPricesFragment.lifecycle.addObserver(viewModel)
        actionButton.setOnClickListener { view -> onCloseClick(view) }
        setupTexts()
        // Kept before observeViewModel because of the adapter dependency.
        setupRecyclerView()
        observeViewModel()
    }.root
}
