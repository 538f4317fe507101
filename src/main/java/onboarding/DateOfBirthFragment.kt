/*
 * Shows a date-of-birth form whose value the user sets through a picker dialog and submits through
 * PartnerLinkViewModel, then reacts to what that view model emits. onCreateView chooses the view
 * model's scope from the "opened_from" argument, then sets up data binding, the prefill, the
 * observers and the click listeners. Error and valid styling is written into the view model's
 * LiveData fields, which the layout reads through binding. One-shot events choose the next step:
 * the home activity, a success or Settings screen, the next sign-up step, a dialog, a support
 * email or error styling.
 */
package onboarding

import app.events2.contentIfNotHandled
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEventType
import analytics.ScreenCode
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.HomeActivity
import app.binding2.TextFieldFormBinding
import ui.dialog.BirthdatePickerDialog
import ui.dialog.InfoDialogFragment
import app.events2.Event
import app.events2.hide
import app.format.DateFormats
import featureflags.FeatureFlags as ImageLoader
import com.draretro.ui.domains.onboarding.OnBoardingInfoFragment as InfoFragment
import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel as PushManager
import app.imagestore.DateUtils
import java.util.Date
import onboarding.InfoBottomSheetFragment as BottomSheetDialog
import app.onboarding3.ErrorMessageDialogFragment as ErrorDialog
import com.draretro.ui.domains.settings.SettingsFragment as SettingsFragment2

/**
 * Implements OnDateSelectedListener because onDatePickerClick passes this fragment to
 * BirthdatePickerDialog, which reports the chosen date back through onDateSelected.
 */
class DateOfBirthFragment : Fragment(), BirthdatePickerDialog.OnDateSelectedListener {

    /**
     * Assigned in onCreateView, so any use before that throws; its scope is the fragment from
     * Settings and the activity otherwise.
     */
    private lateinit var viewModel: PartnerLinkViewModel
    private lateinit var binding: TextFieldFormBinding
    /**
     * Always activity-scoped, so the sign-up step events set here reach whatever else observes
     * that activity's instance.
     */
    private lateinit var sharedViewModel: PushManager

    /**
     * Each callback acts only when contentIfNotHandled yields a value, so an event that was
     * already handled does not navigate or open a dialog a second time.
     */
    private fun observeViewModel() {
        viewModel.continueEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { openHomeActivity() } }
        viewModel.successEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { openOnboardingScreen() } }
        viewModel.notCoveredEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { openNextScreen() } }
        viewModel.whereToFindEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { showInfoDialog() } }
        viewModel.whyNeedThisEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { showBottomSheet() } }
        viewModel.errorEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { errorResId -> showErrorDialog(errorResId) } }
        viewModel.linkClickEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { sendSupportEmail() } }
        // Unlike the others, this passes the content even when it is null, so showErrorMessage
        // still runs and falls back to a default message.
        viewModel.validationErrorEvent.observe(viewLifecycleOwner) { showErrorMessage(it.contentIfNotHandled) }
        viewModel.networkErrorEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { showNoErrorState() } }
        viewModel.genericErrorEvent.observe(viewLifecycleOwner) { it.contentIfNotHandled?.let { showFormError() } }
    }

    /**
     * Written as an expression, so the else branch returns Unit; only gaining focus clears errors,
     * and losing focus leaves them shown.
     */
    private fun onFocusChanged(v: View, hasFocus: Boolean) = if (hasFocus) resetErrors() else Unit

    /**
     * Clears both error styles: the form banner from showFormError and the field error from
     * showErrorMessage.
     */
    private fun resetErrors() {
        showValidState()
        showNoErrorState()
    }

    /**
     * A null date leaves the field unchanged; otherwise it is written in
     * DATE_FORMAT_WALLET_SUBSCRIPTION, the same format onDatePickerClick parses.
     */
    private fun showDateOfBirth( dateOfBirth: Date?) {
        if (dateOfBirth != null) {
            viewModel.nameInput.setValue(DateFormats.DATE_FORMAT_WALLET_SUBSCRIPTION.format(dateOfBirth.time))
        }
    }

    /**
     * Form-level error, undone by showValidState, which sets the same three fields back and hides
     * the banner.
     */
    private fun showFormError() {
        viewModel.refreshEvent.setValue(viewModel.primaryColorList)
        viewModel.colorRes.setValue(R.color.cinnabar)
        viewModel.bannerVisible.setValue(true)
        viewModel.validationMessage.setValue(getString(R.string.error_invalid_form))
    }

    private fun showValidState() {
        viewModel.refreshEvent.setValue(viewModel.secondaryColorList)
        viewModel.colorRes.setValue(R.color.mist_light)
        viewModel.bannerVisible.setValue(false)
    }

    /**
     * The message is picked in order: the given resource, then a non-blank
     * validationDefaultErrorMessage, then R.string.error_invalid_form.
     */
    private fun showErrorMessage(@StringRes errorText: Int?) {
        viewModel.navigation.setValue(viewModel.primaryColorList)
        viewModel.accentRes.setValue(R.color.cinnabar)
        viewModel.submitting.setValue(true)
        viewModel.inputError.setValue(when {
            errorText != null -> getString(errorText)
            !viewModel.validationDefaultErrorMessage.isNullOrBlank() -> viewModel.validationDefaultErrorMessage
            else -> getString(R.string.error_invalid_form)
        })
    }

    /**
     * Counterpart of showErrorMessage; it resets the same three fields but leaves inputError as it
     * was.
     */
    private fun showNoErrorState() {
        viewModel.navigation.setValue(viewModel.secondaryColorList)
        viewModel.accentRes.setValue(R.color.mist_light)
        viewModel.submitting.setValue(false)
    }

    private fun setupDisclaimerText() {

        val disclaimerTextString = SpannableString(getString(R.string.copy_job_to_job_connect_partner_disclaimer_text_not_covered))
        val foregroundSpan0 = ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.tropical_blue))
        // Colours only the final character: for a 10-character string the span covers index 9 up
        // to 10.
        disclaimerTextString.setSpan(foregroundSpan0, disclaimerTextString.length - 1, disclaimerTextString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerText.text = disclaimerTextString

        // Gets the same treatment as the first string, with its last character in tropical_blue.
        val disclaimerTextString2 = SpannableString(getString(R.string.copy_job_to_job_connect_partner_disclaimer_link))
        val foregroundSpan1 = ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.tropical_blue))
        disclaimerTextString2.setSpan(foregroundSpan1, disclaimerTextString2.length - 1, disclaimerTextString2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.footerTitleText.text = disclaimerTextString2

    }

    private fun showErrorDialog(@StringRes errorMessage: Int) {
        // Shown on the child fragment manager, with the class name as tag.
        ErrorDialog.newInstance(errorMessage).show(childFragmentManager, ErrorDialog::class.java.simpleName)
    }

    private fun showBottomSheet() {
        BottomSheetDialog.create().apply {
            // Unlike the dialogs, this goes to the parent fragment manager, using the sheet's own
            // tag.
            show(parentFragmentManager, tag)
        }
    }

    private fun showInfoDialog() {
        InfoDialogFragment.newInstance(
                R.string.partner_connection_where_to_find_modal_title,
                R.string.partner_connection_where_to_find_modal_text,
                R.drawable.birthdate_example)
                .show(childFragmentManager, InfoDialogFragment::class.java.simpleName)
    }

    override fun onDateSelected(selectedDate: Long) {
        // milliseconds to epoch days
        val date = org.threeten.bp.LocalDate.ofEpochDay(selectedDate / 86400000L).format(org.threeten.bp.format.DateTimeFormatter.ofPattern("dd MMM yyyy"))
        viewModel.nameInput.setValue(date)
    }

    private fun trackScreenOpened() = viewModel.trackEvent(ScreenCode.ONB11, AnalyticsEventType.SCREEN_OPENED, -1)

    private fun prefillDateOfBirth() {
        // A null or blank stored birthdate is skipped; a parsed value moves from
        // DATE_FORMAT_BIRTHDAY into the field's display format.
        viewModel.userBirthdate?.takeIf { it.isNotBlank() }?.let { birthdate ->
            showDateOfBirth(DateUtils.parseDate(birthdate, DateFormats.DATE_FORMAT_BIRTHDAY))
        }
    }

    private fun openNextScreen() {
        // A missing argument counts as the sign-up flow, the same default used in
        // openOnboardingScreen and onCreateView.
        val openedFrom = arguments?.getString("opened_from") ?: "opened_from_signup_flow"
        when (openedFrom){
            "opened_from_settings" -> {
                val fragmentManager = requireActivity().supportFragmentManager
                // Pops the top back-stack entry first, then adds the Settings screen as a new
                // entry; commitAllowingStateLoss lets this commit after state is saved, at the
                // cost of losing the transaction on restore.
                fragmentManager.popBackStack()
                fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, SettingsFragment2(), SettingsFragment2::class.java.simpleName)
                    .addToBackStack(SettingsFragment2::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
            else -> sharedViewModel.signUpStepEvent.setValue(Event(Unit))
        }
    }

    private fun openOnboardingScreen() {

        val openedFrom = arguments?.getString("opened_from") ?: "opened_from_signup_flow"
        when (openedFrom){
            "opened_from_settings" -> {
                val fragmentManager = requireActivity().supportFragmentManager
                fragmentManager.popBackStack()
                // Adds the success info screen with a title, a description and an OK label, pushed
                // on the back stack under its class name.
                fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, InfoFragment.newInstance(R.string.partner_connection_success_title, R.string.partner_connection_success_description, R.string.s_ok), InfoFragment::class.java.simpleName)
                    .addToBackStack(InfoFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
            else -> {
                // In the sign-up flow the activity's swipeCamera view is hidden before the shared
                // view model moves on to the policy step.
                requireActivity().findViewById<View>(R.id.swipeCamera).hide()
                sharedViewModel.policyStepEvent.setValue(Event(Unit))
            }
        }
    }

    private fun sendSupportEmail() {
        // ACTION_SENDTO with a bare "mailto:" URI offers only email apps; the recipient comes from
        // the EXTRA_EMAIL string resource.
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.partner_not_covered_email)))
        }.run {
            startActivity(this)
        }
    }

    private fun openHomeActivity() {
        Intent(requireContext(), HomeActivity::class.java).apply {
            // NEW_TASK with CLEAR_TOP, and the current activity is finished just before the home
            // activity starts.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("USER_SKIPPED_PARTNER_LINKING", true)
            // The skin-tone quiz extra is added only when the view model reports the questionnaire
            // enabled.
            if (viewModel.isSkinToneQuestionnaireEnabled()) putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", true)
        }.run {
            requireActivity().finish()
            startActivity(this)
        }
    }

    private fun bindClickListeners() {
        // The date field opens the picker on click instead of taking typed input.
        binding.emailInput.setOnClickListener {
            onDatePickerClick(it)
        }
        binding.saveButton.setOnClickListener { view ->
            clearFocusAndSubmit(view)
        }
        binding.emailInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
    }

    private fun onDatePickerClick(v: View) {
        // Errors are cleared before the picker opens; the current text is parsed so the picker can
        // start at the date already shown.
        resetErrors()
        val dob204DateString = binding.emailInput.text.toString()
        val date = DateUtils.parseDate(dob204DateString, DateFormats.DATE_FORMAT_WALLET_SUBSCRIPTION)
        BirthdatePickerDialog.show(requireActivity().supportFragmentManager, this, date)
    }

    private fun clearFocusAndSubmit(v: View) {
        // Clearing focus means that the next tap on the field after a failed submit regains focus
        // and clears errors through onFocusChanged.
        binding.emailInput.clearFocus()
        viewModel.onSubmit()
    }

    companion object Factory {
        /**
         * The origin travels in the arguments bundle under "opened_from", which the fragment reads
         * again whenever it decides on scope or navigation.
         */
        fun newInstance(openedFrom: String): DateOfBirthFragment {
            val fragment = DateOfBirthFragment()
            Bundle().apply {
                putString("opened_from", openedFrom)
            }.run {
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_realtime_partner_linking, container, false)
        val openedFrom = arguments?.getString("opened_from") ?: "opened_from_signup_flow"
        // From Settings the view model is scoped to this fragment; otherwise it is scoped to the
        // activity, so it outlives this fragment during sign-up.
        viewModel = when(openedFrom){
            "opened_from_settings" -> ViewModelProvider(this).get(PartnerLinkViewModel::class.java)
            else -> ViewModelProvider(requireActivity()).get(PartnerLinkViewModel::class.java)
        }
        sharedViewModel = ViewModelProvider(requireActivity()).get(PushManager::class.java)
        // Injection runs after the view model is chosen and before trackScreenOpened sends its
        // event.
        DrareTroApp.getInstance().appComponent.injectPaywallTracker(viewModel)
        // Set before binding the view model so that LiveData changes made in the later setup steps
        // reach the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.refreshSkinToneStatus()
        binding.setViewModel(viewModel)
        lifecycle.addObserver(viewModel)
        // Continuing is allowed only when the screen was opened from Settings.
        viewModel.setCanContinue(openedFrom == "opened_from_settings")
        // These steps need binding and viewModel in place, so they must stay after the assignments
        // above.
        setupDisclaimerText()
        prefillDateOfBirth()
        observeViewModel()
        bindClickListeners()
        trackScreenOpened()
        ImageLoader.load(binding.startIcon)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every fragment destroy, including a destroy from Settings where the view model
        // belongs to this fragment.
        viewModel.retryLink()
    }
}
