/*
 * Shows the partner landing screen, greeting the partner by name and showing its logo.
 * onCreateView inflates the layout, injects the partner store and font provider through the app
 * component, and reports the screen to analytics. onViewCreated asks the shared view model to
 * fetch app configuration and binds the views only when navigationEvent delivers content not yet
 * handled. This means the button, greeting, subtitle and logo read config values only after that
 * signal arrives.
 */
package app.onboarding

import analytics.ScreenCode
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.appconfig.AppConfigAccessor
import app.binding2.ActionRowBinding2
import app.colors.StyledTypefaceSpan
import com.draretro.infrastructure.DrareTroApp
import app.events2.Event
import app.events2.parseBoldTags
import com.draretro.R
import featureflags.FeatureFlags
import javax.inject.Inject
import app.utm.UtmPartnerStore as ConsentStore
import richtext.TypefaceProvider

/**
 * B2B landing screen: greets the partner by name and shows the partner logo.
 */
class PartnerWelcomeFragment : Fragment() {

    /**
     * Filled by the injectPushReceiver call in onCreateView, so reading it before that throws
     * because it is lateinit.
     */
    @Inject lateinit var utmPartnerRepository: ConsentStore
    @Inject lateinit var fontService: TypefaceProvider

    private lateinit var binding: ActionRowBinding2
    private lateinit var sharedViewModel: OnboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_start_b2b, container, false)
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        // Must run before setupViews, since bindGreeting reads both injected fields.
        DrareTroApp.getInstance().getAppComponent().injectPushReceiver(this)
        sharedViewModel.analyticsApi.setScreen(ScreenCode.ONB09)
        sharedViewModel.trackScreenOpened(ScreenCode.ONB09.getScreenIdentifier(), "SCREEN_OPENED", -1)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.fetchAppConfiguration()
        // An event already consumed by another observer yields null here, so setupViews runs only
        // for content this observer takes first.
        sharedViewModel.navigationEvent.observe(viewLifecycleOwner) {
            if(it.getContentIfNotHandled() != null){
                setupViews()
            }
        }
    }

    /**
     * Picks a name in order: the UTM partner name first, then the config name, otherwise an empty
     * string. Blank values count as absent, so a UTM name of only spaces falls through to the
     * config name.
     */
    private fun getDisplayName(): String {
        val partnerName = utmPartnerRepository.getUtmPartnerName().orEmpty()
        val configPartnerName = AppConfigAccessor.getOnboardingB2BPartnerName().orEmpty()
        return when {
            !partnerName.isBlank() -> partnerName
            !configPartnerName.isBlank() -> configPartnerName
            else -> ""
        }
    }

    private fun bindTitle(){
        binding.actionButton.setText(AppConfigAccessor.getOnboardingLandingB2BButtonText() ?: resources.getString(R.string.ONB_01_Get_started))
    }

    private fun bindSubtitle(){
        binding.labelView.text = AppConfigAccessor.getOnboardingLandingB2BPartnerText()?.parseBoldTags()
    }

    /**
     * Hiding the view with GONE removes its space from the layout when config has no logo URL.
     */
    private fun bindPartnerLogo(){
        val logoUrl = AppConfigAccessor.getBusinessPartnerExtendedLogo()
        if (logoUrl != null) {
            binding.endIcon.visibility = View.VISIBLE
            AppConfigAccessor.loadImage(logoUrl, binding.endIcon)
        } else {
            binding.endIcon.visibility = View.GONE
        }
    }

    /**
     * Span bounds come from the unreplaced template, which works because text before the
     * placeholder is unchanged. For "Hi [NAME]!" and "Ann", start is 3 and end is 6, covering
     * "Ann" in "Hi Ann!". Only the first placeholder is styled, and an empty name gives a
     * zero-length span.
     */
    private fun bindGreeting(){
        val displayName = getDisplayName()
        val fullText = resources.getString(R.string.ONB_09_Launch_greeting)
        val spannedText = fullText.replace("[NAME]", displayName)
        val start = fullText.indexOf("[NAME]")
        val end = start + displayName.length
        val spannableString = SpannableString(spannedText)
        spannableString.setSpan(
            StyledTypefaceSpan("", fontService.getBold()),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.Text1)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // A non-null greeting from the feature flag replaces the spannable built above entirely.
        binding.detailView.text = FeatureFlags.getGreetingText()?.parseBoldTags() ?: spannableString
    }

    private fun setupViews(){
        binding.actionButton.setOnClickListener {
            // With intro screens skipped, the view model chooses the next route itself instead of
            // posting insurersEvent.
            if (AppConfigAccessor.isSkipOnboardingIntroScreens()) {
                sharedViewModel.resolveNextRoute()
            } else {
                sharedViewModel.insurersEvent.value = Event(Unit)
            }
        }

        // These binders read config that the fetch in onViewCreated is expected to have loaded by
        // the time navigationEvent fires.
        bindGreeting()
        bindSubtitle()
        bindTitle()
        bindPartnerLogo()
    }
}
