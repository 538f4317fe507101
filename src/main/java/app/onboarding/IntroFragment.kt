/*
 * Shows the first onboarding screen: it inflates the layout, takes the activity-scoped
 * OnboardingViewModel and turns button taps into one-shot events on it. The intro text and button
 * labels come from feature flags or app config when they are set, otherwise from string resources.
 * Analytics is told the screen was opened before the view is returned.
 */
package app.onboarding

import analytics.ScreenCode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.appconfig.AppConfigAccessor
import app.binding2.DualButtonBinding
import app.events2.Event
import com.draretro.R
import featureflags.FeatureFlags
import richtext.SpanStyle
import richtext.StyledText

class IntroFragment: Fragment()  {

    private lateinit var binding: DualButtonBinding
    private lateinit var sharedViewModel: OnboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_start, container, false)
        // Scoping to requireActivity() gives every onboarding fragment the same
        // OnboardingViewModel instance, so events posted here reach observers outside this
        // fragment.
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        binding.secondaryButton.setOnClickListener {
            // When config asks to skip the intro screens, the sign-up button only clears the promo
            // error and posts no navigation event.
            if (AppConfigAccessor.isSkipOnboardingIntroScreens()) {
                sharedViewModel.resetPromoError()
            } else {
                // A fresh Event is posted on each tap so its content can be consumed once by
                // whichever observer handles it first.
                sharedViewModel.insurersEvent.value = Event(Unit)
            }
        }

        binding.primaryButton.setOnClickListener {
            sharedViewModel.splashEvent.value = Event(Unit)
        }

        // Both helpers must run after sharedViewModel is assigned, because bindFormattedText reads
        // fontService from it.
        bindFormattedText()
        bindLabels()

        sharedViewModel.analyticsApi.setScreen(ScreenCode.ONB01)
        sharedViewModel.trackScreenOpened(ScreenCode.ONB01.getScreenIdentifier(), "SCREEN_OPENED", -1)
        return binding.root
    }

    /**
     * Builds a style map with a single "bold" key plus a separate link style, and hands both to
     * StyledText to render the intro text as spans.
     */
    private fun bindFormattedText() {
        val formatting = HashMap<String, SpanStyle>().apply {
            put("bold", SpanStyle(
                sharedViewModel.fontService.getBold(),
                25,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.TextPlaceholder2
                ),
                0,
                false
            ))
        }

        // Differs from the bold style in using the regular font and in passing an extra trailing
        // true.
        val linkformatting =
            SpanStyle(
                sharedViewModel.fontService.getRegular(),
                25,
                ContextCompat.getColor(requireContext(), R.color.TextPlaceholder2),
                0,
                false,
                true
            )

        // Flag text, when non-null, wins over the bundled summary string.
        binding.labelView.text = StyledText(FeatureFlags.getIntroText() ?: resources.getString(R.string.ONB_00_Intro_summary)).buildSpannable(formatting,
            linkformatting)
    }

    private fun bindLabels(){
        // Only a null config value falls back to the resource, so an empty string from config is
        // shown as an empty label.
        binding.secondaryButton.text = AppConfigAccessor.getOnboardingLandingB2CSignUpButtonText() ?: resources.getString(R.string.ONB_00_Launch_signup)
        binding.primaryButton.text = AppConfigAccessor.getOnboardingLandingB2CSignInButtonText() ?: resources.getString(R.string.ONB_00_Intro_signin)
    }
}
