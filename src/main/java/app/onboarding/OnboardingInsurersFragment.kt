/*
 * Shows an onboarding choice screen with two buttons and a title. It passes each choice either to
 * the activity-scoped OnboardingViewModel or straight to InsurersActivity. onCreateView sets the
 * binding and the view model before any helper reads them, then wires the clicks, fills and styles
 * the texts, and reports the screen to analytics.
 */
package app.onboarding

import com.draretro.R
import analytics.ScreenCode
import app.binding2.DialogButtonsBinding
import app.events2.Event
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.draretro.ui.domains.onboarding.insurers.InsurersActivity
import richtext.SpanStyle
import richtext.StyledText

class OnboardingInsurersFragment : Fragment() {

    private lateinit var binding: DialogButtonsBinding
    private lateinit var sharedViewModel: OnboardingViewModel

    /**
     * The activity is started directly from this fragment, so no view model event is raised for
     * it.
     */
    private fun openInsurersScreen() {
        startActivity(Intent(requireContext(), InsurersActivity::class.java))
    }

    /**
     * Reads fonts from sharedViewModel.fontService, so it must run after the view model is
     * obtained. The "bold" tagged span differs from the base style in typeface and colour.
     */
    private fun applyBoldStyles() {
        val spans = hashMapOf(
            "bold" to SpanStyle(
                sharedViewModel.fontService.bold,
                25,
                ContextCompat.getColor(requireContext(), R.color.camera_consent_link_text),
                0,
                false
            )
        )
        // Style applied to the text outside the tagged spans
        val baseStyle = SpanStyle(
            sharedViewModel.fontService.regular,
            25,
            ContextCompat.getColor(requireContext(), R.color.dashboard_text_dark),
            0,
            false,
            true
        )
        binding.messageText.text = StyledText(getString(R.string.onboarding_insurers_choice_message)).buildSpannable(spans, baseStyle)
    }

    private fun setTexts() {
        binding.firstButton.text = getString(R.string.onboarding_insurers_partner_button)
        binding.secondButton.text = getString(R.string.onboarding_insurers_prices_button)
        binding.titleText.text = getString(R.string.onboarding_insurers_request_title)
    }

    /**
     * The clicked view is ignored. Only the event on partnerEvent matters, and its observers
     * decide where onboarding goes next.
     */
    private fun onPrimaryClicked(view: View) {
        sharedViewModel.partnerEvent.setValue(Event(Unit))
    }

    private fun onSecondaryClicked(view: View) {
        sharedViewModel.termsEvent.setValue(Event(Unit))
    }

    private fun onInsurersClicked(view: View) {
        openInsurersScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_signup_type, container, false)
        // Scoped to the activity, so both onboarding fragments here get the same instance, and
        // their events reach the same observers.
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        binding.firstButton.setOnClickListener { onPrimaryClicked(it) }
        binding.secondButton.setOnClickListener { onSecondaryClicked(it) }
        binding.titleText.setOnClickListener { onInsurersClicked(it) }
        setTexts()
        applyBoldStyles()
        // Reports sub-state 0 for ONB03 to the tracker and sends the same screen as SCREEN_OPENED
        // to the tracking repository.
        sharedViewModel.analyticsApi.trackSubState(
            ScreenCode.ONB03,
            0
        )
        sharedViewModel.trackScreenOpened(
            ScreenCode.ONB03.screenIdentifier,
            "SCREEN_OPENED",
            0
        )
        return binding.root
    }
}
