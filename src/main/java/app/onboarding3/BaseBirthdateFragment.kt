/*
 * Shows a form for a birth date and an insurance number and connects it to a LinkingViewModel.
 * onCreateView picks the ViewModel scope from the "opened_from" argument, injects and binds it,
 * and registers observers for one-time events. Those events lead to the subclass hooks, to error
 * dialogs, or to a restart of the onboarding main activity. onViewCreated then fills the inputs
 * and collects uiState to mark invalid fields. The date picker reports back through
 * onDateSelected, and newInstance stores the arguments that both setup steps read.
 */
package app.onboarding3

import app.events2.contentIfNotHandled
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.FragmentBirthdateBinding
import app.binding2.R
import app.format.DateFormats
import app.imagestore.DateUtils
import app.signup.InfoBottomSheetFragment
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity
import app.appconfig.AppConfigAccessor as ImageLoader
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ui.dialog.BirthdatePickerDialog

abstract class BaseBirthdateFragment : Fragment(), BirthdatePickerDialog.OnDateSelectedListener {

    private lateinit var binding: FragmentBirthdateBinding
    /**
     * Set only in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: LinkingViewModel

    protected abstract fun onTermsAccepted()
    protected abstract fun onAccountCreated()
    /**
     * Runs when a bsnError event arrives; the default does nothing, so subclasses override it only
     * if they react to that event.
     */
    protected open fun onProceed() {}

    private fun startMainActivity() {
        val intent = OnBoardingMainActivity.createIntent(requireContext()).apply {
            // CLEAR_TOP with NEW_TASK launches the onboarding main activity, and the current
            // activity is finished right after.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        requireActivity().finish()
    }


    /**
     * An observer acts only when contentIfNotHandled returns non-null content, and it is bound to
     * viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.closeEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { onTermsAccepted() }
        }
        viewModel.linkSuccess.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { onAccountCreated() }
        }
        viewModel.logoutCompleted.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { startMainActivity() }
        }
        viewModel.bsnError.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { onProceed() }
        }

        viewModel.invalidInput.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                InvalidInputDialogFragment.newInstance()
                    .show(childFragmentManager, InvalidInputDialogFragment::class.java.simpleName)
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                ErrorMessageDialogFragment.newInstance(it)
                    .show(childFragmentManager, ErrorMessageDialogFragment::class.java.simpleName)
            }
        }
        viewModel.resultState.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { DateUtils.handleResult(requireContext()) }
        }
    }

    private fun setupInputs() {
        // A missing argument becomes an empty string, which is still passed on to formatBirthDate.
        val dateOfBirth = arguments?.getString("EXTRA_DATE_OF_BIRTH").orEmpty()
        val formattedDateOfBirth = viewModel.formatBirthDate(dateOfBirth)

        binding.birthdateInput.apply {
            setTitle(R.string.date_of_birth_title)
            setHint(R.string.birth_date_hint)
            setInputText(formattedDateOfBirth)
            setInputClickListener {
                // The field's current text is parsed so the picker can open at the date already
                // entered, and this fragment is passed as the listener that receives the choice.
                val parsed = DateUtils.parse(
                    binding.birthdateInput.getInputText(),
                    DateFormats.DATE_FORMAT_WALLET_SUBSCRIPTION
                )
                BirthdatePickerDialog.show(requireActivity().supportFragmentManager, this@BaseBirthdateFragment, parsed)
            }
        }

        binding.insuranceNumberInput.apply {
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setTitle(R.string.insurance_number_title)
            setHint(R.string.insurance_number_hint)
        }

        binding.continueButton.setOnClickListener { onContinueClicked(it) }
        binding.infoButton.setOnClickListener { onInfoClicked(it) }

        ImageLoader.loadImage(binding.image, R.drawable.enter_sc_number_left_img)
    }

    private fun onContinueClicked(view: View) {
        val birthdate = binding.birthdateInput.getInputText()
        val toc = binding.insuranceNumberInput.getInputText()
        // The fragment does no checks itself; it forwards both field texts to validateAndSubmit
        // exactly as entered.
        viewModel.validateAndSubmit(birthdate, toc)
    }

    private fun onInfoClicked(view: View) {
        InfoBottomSheetFragment(
            R.string.insurance_number_info_title,
            R.string.insurance_number_info_description,
            R.string.insurance_number_info_action
        ).also { sheet -> sheet.show(parentFragmentManager, sheet.tag) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_birthdate, container, false)

        // With no argument the signup flow is assumed. From settings the ViewModel is scoped to
        // this fragment and the date starts out valid. Otherwise it is scoped to the activity, so
        // other fragments of that activity get the same instance.
        val openedFrom = arguments?.getString("opened_from") ?: "opened_from_signup_flow"
        if (openedFrom == "opened_from_settings") {
            viewModel = ViewModelProvider(this).get(LinkingViewModel::class.java)
            viewModel.setDateValid(true)
        } else {
            viewModel = ViewModelProvider(requireActivity()).get(LinkingViewModel::class.java)
        }

        // Injection happens after the instance is obtained, so it applies to whichever scope was
        // chosen above.
        DrareTroApp.getInstance().appComponent.injectLink(viewModel)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The ViewModel observes the fragment's lifecycle, not the view's lifecycle.
        lifecycle.addObserver(viewModel)

        observeViewModel()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInputs()

        // repeatOnLifecycle restarts collection each time the view reaches STARTED and cancels it
        // when the view drops below STARTED. A state only sets error marks on invalid fields;
        // nothing in this block clears them.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    if (!state.isInsuranceValid) {
                        binding.insuranceNumberInput.setErrorState(state.textInputError)
                    }
                    if (!state.isDateValid) {
                        binding.birthdateInput.setErrorState()
                    }
                }
            }
        }
    }

    /**
     * For example, 86400000 ms divides to epoch day 1, which formats as "02 Jan 1970". The month
     * abbreviation follows the default locale.
     */
    override fun onDateSelected(selectedDate: Long) {
        // The picked value is taken as milliseconds since the epoch and turned into a day count
        val localDate = LocalDate.ofEpochDay(selectedDate / 86400000L)
        val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
        binding.birthdateInput.setInputText(localDate.format(formatter))
    }

    companion object {
        /**
         * Sets the arguments on the given instance and returns that same instance. A null
         * dateOfBirth is later read as an empty string in setupInputs.
         */
        fun newInstance(fragment: BaseBirthdateFragment, email: String, dateOfBirth: String?, openedFrom: String): BaseBirthdateFragment {
            val emailArg = Bundle().apply {
                putString("kEmail", email)
                putString("EXTRA_DATE_OF_BIRTH", dateOfBirth)
                putString("opened_from", openedFrom)
            }
            fragment.arguments = emailArg
            return fragment
        }
    }
}
