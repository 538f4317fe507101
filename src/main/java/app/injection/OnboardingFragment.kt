/*
 * Shows an input form bound to an InputViewModel that is scoped to the host activity, and uses the
 * "OPENED_FROM" argument set by newInstance to decide what closing does. onCreateView inflates the
 * binding, gets and injects the view model, registers it as a lifecycle observer and passes it the
 * opened-from flag. It then loads data and wires the LiveData observers, and onViewCreated fills
 * the heading and icon from ImageLoader. Close and error events are one-shot:
 * getContentIfNotHandled lets each be acted on only once.
 */
package app.injection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.draretro.R.layout
import com.draretro.R.string
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.HomeActivity
import app.binding2.InputFormBinding
import app.appconfig.AppConfigAccessor as ImageLoader

class OnboardingFragment : Fragment() {
    private lateinit var binding: InputFormBinding
    private lateinit var viewModel: InputViewModel
    private lateinit var openedFrom: String

    private fun observeViewModel() {
        viewModel.getCloseEvent().observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { handleClose() } }
        viewModel.getTextChangedEvent().observe(viewLifecycleOwner) { viewModel.onTextChanged() }
        this.viewModel.getPrimaryButtonEnabled().observe(viewLifecycleOwner) { enabled -> binding.primaryButton.setEnabled(enabled) }
        viewModel.getErrorEvent().observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { showErrorToast() } }
    }

    /**
     * Any other value, including the empty string used when the argument is missing, makes closing
     * do nothing.
     */
    private fun handleClose() {
        when (openedFrom) {
            "opened_from_signup_flow" -> openHome()
            "opened_from_settings" -> activity?.finish()
        }
    }

    private fun openHome() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        if (viewModel.shouldShowSkinToneQuiz()) {
            intent.putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", true)
        }
        // CLEAR_TOP with NEW_TASK brings up HomeActivity while the finished onboarding activity is
        // gone from the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        requireActivity().finish()
        startActivity(intent)
    }

    private fun showErrorToast() {
        Toast.makeText(requireContext(), string.input_error_message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<InputFormBinding>(inflater, layout.fragment_input, container, false)
        // Scoping to requireActivity shares one view model with other fragments of the same
        // activity, and it survives fragment recreation.
        viewModel = ViewModelProvider(requireActivity()).get(InputViewModel::class.java)
        DrareTroApp.getInstance().appComponent.injectLifecycleObserver(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        lifecycle.addObserver(viewModel)

        // A missing argument becomes "", which matches neither close branch and counts as not
        // opened from settings.
        openedFrom = arguments?.getString("OPENED_FROM") ?: ""
        viewModel.setOpenedFromSettings(openedFrom == "opened_from_settings")

        viewModel.loadData()

        // Observers are attached after loadData, on viewLifecycleOwner, so they stop when the view
        // is destroyed.
        observeViewModel()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or blank configured title falls back to the input_heading string resource.
        binding.headingText.text = ImageLoader.title?.takeUnless { it.isBlank() }
            ?: getString(string.input_heading)
        ImageLoader.loadInto(binding.iconView)
    }

    companion object {
        fun newInstance(from: String): OnboardingFragment {
            val fragment = OnboardingFragment()
            val args = Bundle()
            args.putString("OPENED_FROM", from)
            fragment.arguments = args
            return fragment
        }
    }
}
