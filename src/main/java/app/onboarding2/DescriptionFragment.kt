/*
 * Shows one onboarding page's text. newInstance stores the description in the fragment's
 * arguments. onCreateView then inflates the page layout, injects fontService and renders that
 * string as styled text. The injection has to come before showDescription, because both styles
 * read typefaces from fontService.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding2.TextViewBindingBase
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider

class DescriptionFragment : Fragment() {

    lateinit var fontService: TypefaceProvider

    private lateinit var binding: TextViewBindingBase

    private fun showDescription (args: Bundle) {
        // Styles keyed by name are passed to the builder, and "bold" uses the bold typeface. The
        // outer style uses the regular typeface and serves as the base for the whole text.
        val innerStyles = HashMap<String, SpanStyle>()
        innerStyles["bold"] = SpanStyle(fontService.getBold(), -1, ContextCompat.getColor(requireContext(), R.color.white), 0, false)

        val outerStyle = SpanStyle(fontService.getRegular(), -1, ContextCompat.getColor(requireContext(), R.color.white), 0, false, true)

        // The key must match the one written in newInstance. If the key is missing, getString
        // yields null, and that null is passed straight into StyledText.
        val styledText = StyledText( args.getString("kDescriptionid") )

        binding.textView.text = styledText.buildSpannable(innerStyles, outerStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_intro_page, container, false)

        // This fills the lateinit fontService. Calling showDescription first would throw
        // UninitializedPropertyAccessException.
        DrareTroApp.getInstance().appComponent.injectDescription(this )

        // Without arguments, nothing is rendered and the text view keeps whatever the layout gives
        // it.
        arguments?.let { showDescription(it) }

        return binding.root
    }

    companion object Factory {
        fun newInstance (description: String): DescriptionFragment {
            val myFragment = DescriptionFragment()
            val args = Bundle()
            args.putString("kDescriptionid", description)
            myFragment.arguments = args
            return myFragment
        }
    }

}
