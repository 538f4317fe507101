/*
 * Drives a consent form screen: it inflates the layout, prepares the labels, checkboxes, clinic
 * picker and the styled info link, and sends each input into the view model. Lifecycle-scoped
 * coroutines collect the view model's flows. The validation state shows or hides error labels and
 * dims the continue button. The load state decides whether to skip straight to the next screen or
 * reveal the form. The submit state moves on or shows an error dialog. The fields set up in
 * onCreateView and onViewCreated must be set before any listener or collector runs, so the order
 * of calls in onViewCreated matters.
 */
package consent

import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.ResultDetailBinding
import app.dialogs.ConfirmDialog
import app.events2.appendAsterisk
import app.events2.setHtmlText
import app.imagestore.AppUtils
import com.draretro.R
import com.draretro.data.model.ObroVoResponseModel
import com.draretro.data.model.SubmissionStatus
import com.draretro.data.network.ApiResponse
import com.draretro.infrastructure.DrareTroApp
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider

class ConsentFragment : Fragment() {

    /**
     * Set in onCreateView; every view access below goes through it, so nothing here may run before
     * inflation.
     */
    private lateinit var binding: ResultDetailBinding
    /**
     * Assigned in onViewCreated before setupViews, which is the first code that reads it.
     */
    private lateinit var viewModel: SpanishStudyViewModel
    /**
     * Stays null until the first accepted continue click; once set, later clicks reuse the running
     * submit collector instead of starting another.
     */
    private var submitJob: Job? = null

    /**
     * Filled by injectJobScheduler in onViewCreated; setupViews reads its regular typeface for
     * both text spans.
     */
    @Inject
    lateinit var fontService: TypefaceProvider


    /**
     * Each call starts a new collector on lifecycleScope, which keeps updating the four error
     * labels as validationState emits.
     */
    private fun collectFormState() {
        lifecycleScope.launch {
            viewModel.validationState.collect { state ->
                setErrorVisibility(binding.firstInputLayout.labelText, state.isCoveredByInsurance)
                setErrorVisibility(binding.secondInputLayout.labelText, state.isTravelToMalaga)

                // An empty number counts as invalid without calling the validator, so the footer
                // error label shows until a number is typed and passes
                // AppUtils.isValidPhoneNumber.
                val isPhoneValid =
                    state.phoneNumber.isNotEmpty() && AppUtils.isValidPhoneNumber(state.phoneNumber)
                setErrorVisibility(binding.footerText, isPhoneValid)


                // indexOf returns -1 for a name that is not in the clinic list, such as one never
                // picked, so isError is true and the subtitle error label is shown.
                val index = viewModel.getClinicNames().indexOf(state.clinicName)
                val isError = index < 0
                setErrorVisibility(binding.subtitleText, isError.not())

            }
        }
    }

    /**
     * Both checkboxes share this setup, and the label text decides which view model setter each
     * one calls.
     */
    private fun setupCheckBox(checkBox: CheckBox, text: String) {
        checkBox.text = text
        checkBox.typeface =
            Typeface.createFromAsset(requireActivity().assets, "OpenSans-Regular.ttf")
        // The label is matched against the two string resources; a label that matches neither
        // leaves the listener doing nothing.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            when (text) {
                getString(R.string.consent_checkbox_1_label) -> {
                    // set first checkbox
                    viewModel.setCoveredByInsurance(isChecked)
                }

                getString(R.string.consent_checkbox_2_label) -> {
                    // set second checkbox
                    viewModel.setTravelToMalaga(isChecked)
                }
            }
        }
    }

    /**
     * which is the tapped row's index into clinics, so the same name goes to the view model and
     * into hintText.
     */
    private fun showClinicDialog(clinics: Array<String>) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.form_clinic_dialog_title))
            .setItems(clinics) { _, which ->
                viewModel.setClinicName(clinics[which])
                binding.hintText.text = clinics[which]

            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Load failures pass true, which closes the activity, since there is no form to show; submit
     * failures pass false, which leaves the user on the filled form.
     */
    private fun showConsentErrorDialog(isActivityDismissable: Boolean) {
        val confirmDialog = ConfirmDialog.newInstance(
            R.string.spanish_study_error_title,
            R.string.spanish_study_error_message,
            R.string.spanish_study_error_button,
            { dialog ->
                dialog.dismiss()
                if (isActivityDismissable) {
                    requireActivity().finish()
                }
            })
        // Not cancelable, so back or an outside tap cannot close it; only the button runs the
        // dismiss and finish logic.
        confirmDialog.isCancelable = false
        confirmDialog.show(requireActivity().supportFragmentManager, ConfirmDialog.TAG)
    }

    private fun trackButtonClick(buttonId: String, buttonName: String) {
        val buttonData = ButtonMetaData(
            id = buttonId,
            name = buttonName
        )
        // Every click is reported under the fixed screen code STD01 with the button's id and name.
        viewModel.trackEvent(
            ScreenCode.STD01,
            AnalyticsEventType.BUTTON_CLICKED,
            -1,
            buttonData
        )
    }

    private fun setupListeners() {
        binding.hintText.setOnClickListener {
            showClinicDialog(viewModel.getClinicNames())
        }

        // Despite the view's name, each edit sends the whole current text to the view model as the
        // phone number.
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setPhoneNumber(s.toString())
            }
        })



        binding.continueButton.setOnClickListener {
            collectFormState()
            // Reads the current validation snapshot, so a click while the form is invalid only
            // starts the error collector.
            if (viewModel.validationState.value.isAgreeButtonEnabled) {
                trackButtonClick(ButtonId.AGREE.value, AnalyticsElement.AGREE.value)
                // The submit collector is started before submitForm so the view model's submit
                // states are observed from this request onward.
                if (submitJob == null) collectSubmitResponse()
                viewModel.submitForm()
            }
        }

        binding.cancelButton.setOnClickListener {
            trackButtonClick(ButtonId.DECLINE.value, AnalyticsElement.DECLINE.value)
            // Declining ends the activity without submitting anything.
            requireActivity().finish()
        }

        lifecycleScope.launch {
            viewModel.validationState.collect { state ->
                setErrorVisibility(binding.titleText, state.isAgreeButtonEnabled)
                // The button stays clickable when disabled and is only dimmed to half opacity; the
                // check at the click handles that case.
                binding.continueButton.alpha = if (state.isAgreeButtonEnabled) 1f else 0.5f
            }
        }

    }

    private fun setupViews() {
        // Marks the three required-field labels with an asterisk.
        binding.buttonLabel.text =
            binding.buttonLabel.text.toString().appendAsterisk(requireContext())
        binding.statusText.text = binding.statusText.text.toString().appendAsterisk(requireContext())
        binding.headerText.text = binding.headerText.text.toString().appendAsterisk(requireContext())

        val checkbox1 = binding.firstInputLayout.checkBox
        setupCheckBox(checkbox1, getString(R.string.consent_checkbox_1_label))

        val checkbox2 = binding.secondInputLayout.checkBox
        setupCheckBox(checkbox2, getString(R.string.consent_checkbox_2_label))

        // The "url" key ties this link style to a placeholder in the info string; the separate
        // span styles the rest of the text.
        val map = hashMapOf<String, SpanStyle>()
        map["url"] = AppUtils.createClickableText(
            requireContext(),
            getString(R.string.consent_further_info_link),
            fontService.regular,
            16,
            ContextCompat.getColor(requireContext(), R.color.placeholder_gray),
            true
        )

        val span = AppUtils.createTextSpan(
            fontService.regular,
            16,
            ContextCompat.getColor(requireContext(), R.color.light_text),
            false
        )
        binding.errorText.text =
            StyledText(getString(R.string.consent_further_info_text)).buildSpannable(
                map,
                span
            )
        // Without LinkMovementMethod the ClickableSpan in the info text would not respond to taps.
        binding.errorText.movementMethod = LinkMovementMethod.getInstance()
        binding.helperText.setHtmlText(getString(R.string.consent_security_text))

        // Starts the form load; its result arrives through formLoadState, which
        // collectStudyResponse watches.
        viewModel.loadObroVo()
        setupListeners()
    }


    /**
     * replace is not added to the back stack, so back does not return to this form.
     */
    private fun showNextFragment() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, SpanishStudyInfoFragment())
            .commit()
    }

    private fun collectStudyResponse() {
        lifecycleScope.launch {
            viewModel.formLoadState.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> binding.progressOverlay.visibility = View.VISIBLE
                    is ApiResponse.Success -> {
                        binding.progressOverlay.visibility = View.GONE
                        // A null data cast gives a null status, which takes the else branch and
                        // shows the form.
                        val responseModel = response.data as ObroVoResponseModel?
                        if (responseModel?.status == SubmissionStatus.SUBMITTED.toString()) {
                            // A form already submitted skips straight to the next screen.
                            showNextFragment()
                        } else {
                            // Otherwise the form is shown only after answer ids are populated;
                            // scrollView reveals the form, so the user sees it only after a
                            // successful load.
                            viewModel.populateAnswerIds()
                            binding.scrollView.visibility = View.VISIBLE
                        }
                    }

                    is ApiResponse.Error -> {
                        binding.progressOverlay.visibility = View.GONE
                        showConsentErrorDialog(true)

                    }
                }
            }
        }
    }

    /**
     * The Job is kept in submitJob so the continue handler starts this collector at most once.
     */
    private fun collectSubmitResponse() {
        submitJob = lifecycleScope.launch {
            viewModel.submitState.collect { response ->
                when (response) {
                    is ApiResponse.Loading -> binding.progressOverlay.visibility = View.VISIBLE
                    is ApiResponse.Success -> {
                        binding.progressOverlay.visibility = View.GONE
                        showNextFragment()
                    }

                    is ApiResponse.Error -> {
                        binding.progressOverlay.visibility = View.GONE
                        showConsentErrorDialog(false)
                    }

                }
            }
        }
    }

    /**
     * The flag means "valid": true hides the label and false shows it, so
     * setErrorVisibility(label, false) makes the error visible.
     */
    private fun setErrorVisibility(errorLabel: TextView, isVisible: Boolean) {
        errorLabel.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spanish_study_form, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before setupViews, because setupViews reads the lateinit fontService
        // and calls loadObroVo on the view model.
        DrareTroApp.getInstance().appComponent.injectJobScheduler(this)
        // ViewModelProvider(this) scopes the view model to this fragment, not to the activity.
        viewModel =
            ViewModelProvider(this).get(SpanishStudyViewModel::class.java)
        // The view model gets its own injection before setupViews calls loadObroVo on it.
        DrareTroApp.getInstance().appComponent.injectWidgetHandler(viewModel)
        setupViews()
        // Collection of the load result starts after setupViews has already started the load.
        collectStudyResponse()
    }
}
