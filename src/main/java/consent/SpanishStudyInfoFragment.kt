/*
 * Shows the Spanish study info screen, whose title is a styled spannable with two clickable links,
 * one built by AppUtils and one that opens an email composer, and whose button finishes the
 * hosting activity. onCreateView inflates the binding. onViewCreated then injects the fragment,
 * gets and injects its view model, logs a screen-opened event and only then builds the links,
 * because setUpLinks needs both the binding and the injected font service.
 */
package consent

import analytics.AnalyticsEventType
import analytics.ScreenCode
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.ButtonPanelBinding2
import app.imagestore.AppUtils
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import javax.inject.Inject
import richtext.SpanStyle as StyledSpan
import richtext.StyledText
import richtext.TypefaceProvider

class SpanishStudyInfoFragment : Fragment() {

    /**
     * Set in onCreateView and read in setUpLinks, so it must not be touched before the view
     * exists.
     */
    private lateinit var binding: ButtonPanelBinding2

    private lateinit var viewModel: SpanishStudyScreenViewModel

    /**
     * Filled by the app component in onViewCreated; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var fontService: TypefaceProvider

    private fun setUpLinks() {
        // Maps each link name to the span that styles it and handles taps on it; the map and
        // baseSpan then go to StyledText.buildSpannable.
        val links = HashMap<String, StyledSpan>()
        links["url"] = AppUtils.createClickableText(
            requireContext(),
            getString(R.string.spanish_study_info_link_1),
            fontService.regular,
            16,
            ContextCompat.getColor(requireContext(), R.color.primary_link),
            false
        )
        links["url2"] =
            StyledSpan(fontService.regular, 16,
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_link
                ),
                0,
                false,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps,
                        // and EXTRA_EMAIL fills in the recipient from the contact string.
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        intent.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf(getString(R.string.contact_email))
                        )
                        startActivity(intent)
                    }
                })
        // Style for the title text outside the links: the same typeface and size, but in the
        // primary text colour.
        val baseSpan = AppUtils.createTextSpan(
            fontService.regular,
            16,
            ContextCompat.getColor(
                requireContext(),
                R.color.text_primary
            ),
            false
        )
        val spannable = StyledText(getString(R.string.spanish_study_info_title)).buildSpannable(
            links,
            baseSpan
        )
        binding.title.text = spannable
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.title.movementMethod = LinkMovementMethod.getInstance()
        binding.button.setOnClickListener { view: View ->
            closeScreen(
                this,
                view
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spanish_study_success, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before setUpLinks, which reads fontService.
        DrareTroApp.getInstance().appComponent.injectAnalyticsEvents(this)
        viewModel = ViewModelProvider(this).get(SpanishStudyScreenViewModel::class.java)
        val appComponent = DrareTroApp.getInstance().appComponent
        // The tracking service must be injected before trackEvent below logs through it.
        appComponent.injectTrackingService(viewModel)

        viewModel.trackEvent(ScreenCode.STD02, AnalyticsEventType.SCREEN_OPENED, 1)
        setUpLinks()
    }

    companion object {
        private fun closeScreen(fragment: SpanishStudyInfoFragment, view: View) {
            fragment.requireActivity().finish()
        }
    }
}
