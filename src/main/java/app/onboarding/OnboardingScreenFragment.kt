/*
 * Shows an explanatory onboarding page with a styled label, a forward action and a back icon, all
 * driven through the activity-scoped OnboardingViewModel. onCreateView inflates the layout,
 * obtains the shared view model, wires the two clicks, styles the label and reports the screen to
 * analytics.
 */
package app.onboarding

import com.draretro.R
import analytics.ScreenCode
import app.binding2.ScrollContentBaseBinding
import app.events2.Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import richtext.SpanStyle
import richtext.StyledText

class OnboardingScreenFragment : Fragment() {

    private lateinit var sharedViewModel: OnboardingViewModel
    private lateinit var binding: ScrollContentBaseBinding

    /**
     * Both styles use the same colour and differ in typeface and in the extra flag on the base
     * style. Because it reads fontService from the view model, it must run after the view model is
     * set.
     */
    private fun applyBoldStyles() {
        val spans = hashMapOf(
            "bold" to SpanStyle(
                sharedViewModel.fontService.bold,
                17,
                ContextCompat.getColor(requireContext(), R.color.read_more_bold_text),
                0,
                false
            )
        )
        // Style applied to the text outside the tagged spans
        val baseStyle = SpanStyle(
            sharedViewModel.fontService.regular,
            17,
            ContextCompat.getColor(requireContext(), R.color.read_more_bold_text),
            0,
            false,
            true
        )
        binding.labelText.text = StyledText(getString(R.string.onboarding_b2b_explanation_text)).buildSpannable(spans, baseStyle)
    }

    private fun onNextClicked(view: View) {
        // Sends true, while resolveNextRoute and resetPromoError only send false on this event, so
        // observers can tell this click apart from routing.
        sharedViewModel.promoErrorEvent.setValue(Event(true))
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_b2b_info, container, false)
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        binding.actionButton.setOnClickListener { onNextClicked(it) }
        binding.iconView.setOnClickListener { onBackClicked(it) }
        applyBoldStyles()
        sharedViewModel.analyticsApi.setScreen(ScreenCode.ONB10)
        // Sends sub-state -1 here, where the insurers screen sends 0.
        sharedViewModel.trackScreenOpened(
            ScreenCode.ONB10.screenIdentifier,
            "SCREEN_OPENED",
            -1
        )
        return binding.root
    }
}
