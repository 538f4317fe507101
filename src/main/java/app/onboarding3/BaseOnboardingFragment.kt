/*
 * Shows an onboarding header whose icon, texts and footer follow the subscription state in an
 * activity-scoped OnboardingViewModel. onCreateView binds the layout, injects the view model and
 * registers it on the fragment lifecycle, which starts the profile fetch. onViewCreated collects
 * uiState and renders each state. The header button and the message link both report through the
 * view model's LiveData events, which end in navigateToHome or in opening WalletActivity.
 */
package app.onboarding3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.OnboardingLayoutBinding
import app.events2.hide
import app.events2.show
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.settings.wallet.WalletActivity
import kotlinx.coroutines.launch

abstract class BaseOnboardingFragment : Fragment() {
    /**
     * Assigned in onCreateView, so every private helper below must run only after it.
     */
    private lateinit var binding: OnboardingLayoutBinding
    /**
     * Protected so subclasses can query the same activity-scoped instance, as
     * HomeNavigationFragment does for the quiz flag.
     */
    protected lateinit var viewModel: OnboardingViewModel

    abstract fun navigateToHome()

    private fun startWalletActivity() {
        val intent = Intent(requireContext(), WalletActivity::class.java)
        startActivity(intent)
    }

    private fun bindClickListeners() {
        binding.header.actionButton.setOnClickListener { onActionClicked(it) }
    }

    /**
     * The click does not navigate here; it raises an event that the homeEvents observer turns into
     * navigateToHome.
     */
    private fun onActionClicked(view: View) {
        viewModel.emitContinueEvent()
    }

    private fun observeViewModel() {
        // Both observers follow viewLifecycleOwner and act only when getContentIfNotHandled
        // returns content.
        viewModel.homeEvents.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                navigateToHome()
            }
        }

        viewModel.linkClickEvents.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                startWalletActivity()
            }
        }
    }

    private fun showIntroState() {
        binding.header.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_join
            )
        )
        binding.header.titleText.text = context?.getString(R.string.b2b_last_title_expired)
        binding.header.descriptionText.text = context?.getString(R.string.last_description)

        binding.header.footerText.visibility = View.GONE

        binding.header.root.show()
        binding.progressBar.hide()
    }

    /**
     * The footer visibility is set on every render because the same view is reused and the expired
     * variant hides it.
     */
    private fun showRetryState() {
        binding.header.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_startfree
            )
        )
        binding.header.titleText.text = context?.getString(R.string.b2b_title_with_subscription)
        binding.header.descriptionText.text = context?.getString(R.string.b2b_description)

        binding.header.footerText.text = context?.getString(R.string.b2b_footer)

        binding.header.footerText.visibility = View.VISIBLE

        binding.header.root.show()
        binding.progressBar.hide()
    }

    /**
     * Only toggles visibility and keeps whatever icon and texts the header had, which after a
     * failed fetch is the final look.
     */
    private fun showContentState() {
        binding.progressBar.hide()
        binding.header.root.show()
    }

    private fun showProgressState() {
        binding.header.root.hide()
        binding.progressBar.show()
    }

    /**
     * A successful fetch sets Loading, Loaded, then Expired or NotExpired in quick succession;
     * StateFlow conflates values, so the collector may skip the middle ones.
     */
    private fun renderState(state: SubscriptionState) {
        when (state) {
            SubscriptionState.SubscriptionExpired -> showIntroState()
            SubscriptionState.SubscriptionNotExpired -> showRetryState()
            SubscriptionState.Loaded -> showContentState()
            SubscriptionState.Loading -> showProgressState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_layout, container, false)
        // Activity scope lets the instance outlive this fragment; injection must precede
        // addObserver because the fetch reads the injected use case.
        viewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        DrareTroApp.getInstance().appComponent.inject(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The fragment is already CREATED here, so the observer receives ON_CREATE at once and
        // fetchProfile starts immediately.
        lifecycle.addObserver(viewModel)
        observeViewModel()
        bindClickListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and restarts on return, when StateFlow replays the
            // current state and the header re-renders.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    renderState(state)
                }
            }
        }
    }
}
