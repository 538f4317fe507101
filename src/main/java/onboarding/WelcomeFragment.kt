/*
 * Shows the welcome screen and sends the user home when they continue. The continue button calls
 * triggerNavigateHome on the activity-scoped WelcomeViewModel, which posts navigateHomeEvent; the
 * observer registered in onCreateView then runs navigateToHome. An openUrlEvent from the same view
 * model opens a URL taken from app config, or a bundled fallback. The screen-opened event is
 * tracked each time the view is created.
 */
package onboarding

import com.draretro.R
import analytics.AnalyticsEventType
import analytics.ScreenCode
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.WelcomeBinding
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.HomeActivity
import app.appconfig.AppConfigAccessor as ImageLoader

/**
 * Represents a Welcome View Fragment.
 *
 */
class WelcomeFragment : Fragment() {

    private lateinit var binding: WelcomeBinding

    private lateinit var viewModel: WelcomeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_welcome,
            container,
            false,
        )
        viewModel = ViewModelProvider(requireActivity()).get(WelcomeViewModel::class.java)
        // Injection has to happen before the view model is bound or used, since
        // shouldShowSkinToneQuiz reads its injected store.
        DrareTroApp.getInstance().appComponent.injectPaywallCallback(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        observeEvents()
        trackScreenOpened()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        setupClicks()
    }

    private fun navigateToHome() {
        val activity = requireActivity()

        if (activity is HomeActivity) {
            // Pop this fragment BackStack and return to Home
            activity.supportFragmentManager.popBackStackImmediate()
            activity.showHome()
            activity.setHomeReady(true)
        } else {
            // Launch HomeActivity if opened from elsewhere
            val intent = Intent(requireContext(), HomeActivity::class.java)

            if (viewModel.shouldShowSkinToneQuiz()) {
                // The extra is added only when the flag is on, so in every other case HomeActivity
                // finds it absent.
                intent.putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", true)
            }
            // With CLEAR_TOP, an existing HomeActivity in the task has the activities above it
            // cleared instead of getting another instance stacked on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

            activity.finish() // clear current activity
            activity.startActivity(intent)
        }
    }

    private fun observeEvents() {
        viewModel.navigateHomeEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { navigateToHome() }
        }
        viewModel.openUrlEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { openUrl() }
        }
    }

    private fun bindContent() {
        binding.content.icon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_paywall_spaceship)
        )
        binding.content.titleView.text = context?.getString(R.string.enter_title)
        binding.content.subtitleView.text = context?.getString(R.string.enter_description)
        // Hidden so that continue is the only way forward from this screen.
        binding.content.skipButton.visibility = View.GONE
    }

    private fun openUrl() {
        // A null or whitespace-only config value falls back to R.string.url.
        val url = ImageLoader.getUrl()?.takeUnless { it.isBlank() } ?: getString(R.string.url)

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun setupClicks() {
        binding.content.continueButton.setOnClickListener { viewModel.triggerNavigateHome() }
    }

    private fun trackScreenOpened() {
        viewModel.trackEvent(ScreenCode.ONB15, AnalyticsEventType.SCREEN_OPENED, 2)
    }
}
