/*
 * Shows a titleless dialog whose text is a styled description that the activity-scoped
 * SpannableTextViewModel builds from a string resource id passed through create. The fragment
 * injects the view model, asks it to build the description from that argument, and binds the
 * result to the layout. It also observes two one-shot events: dismissEvent opens the configured
 * web URL and emailEvent opens an email composer. The binding's click listener dismisses the
 * dialog, allowing state loss.
 */
package onboarding

import com.draretro.R
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.ActionFooterBinding
import com.draretro.infrastructure.DrareTroApp

class HelpDialogFragment : DialogFragment() {

    private lateinit var binding: ActionFooterBinding

    private lateinit var viewModel: SpannableTextViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DrareTroApp.getInstance().appComponent.injectPaywall(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_description, container, false)
        binding.setClickListener(View.OnClickListener { dismissAllowingStateLoss() })
        // The view model is scoped to the activity, so it outlives this dialog and keeps the last
        // built description after dismissal until buildDescription runs again.
        viewModel = ViewModelProvider(requireActivity()).get(SpannableTextViewModel::class.java)
        DrareTroApp.getInstance().appComponent.injectLocaleHelper(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // With no arguments nothing is built; create always stores the id, but a bundle without
        // the key would make getInt return 0.
        arguments?.getInt(EXTRA_DESCRIPTION)?.let { bindDescription(it) }
        observeViewModel()
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Runs before any content view is attached, which requestFeature requires.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the dialog spans the full screen width while its height
        // follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun bindDescription(description: Int) {
        viewModel.buildDescription(description)
    }

    private fun observeViewModel() {
        viewModel.dismissEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { openLink() }
        }
        viewModel.emailEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { sendEmail() }
        }
    }

    /**
     * Opens [R.string.url] in the web browser.
     */
    private fun openLink() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url))))
    }

    private fun sendEmail() {
        // An empty mailto URI with ACTION_SENDTO limits handlers to email apps, and the recipient
        // address is passed separately in EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email)))
        startActivity(emailIntent)
    }

    companion object Factory {

        private const val EXTRA_DESCRIPTION = "extra_description"

        fun create(description: Int) =
            HelpDialogFragment().apply {
                val args = Bundle()
                args.putInt(EXTRA_DESCRIPTION, description)
                arguments = args
            }
    }
}
