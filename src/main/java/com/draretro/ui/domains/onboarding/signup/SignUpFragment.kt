/*
 * Drives a sign-up form screen: it inflates a data-bound layout, connects it to a fragment-scoped
 * form view model and an activity-scoped shared view model, and turns the form model's one-shot
 * events into navigation, toasts or a post to the shared model. onCreateView does all setup in one
 * pass, copying the visible and loaded flags from the shared model before the visibility update
 * reads them. The birthdate field round-trips through a picker dialog: the current text is parsed
 * with a dd/MM/yyyy pattern, and the chosen date returns through onDateSelected, formatted with
 * that same pattern into the view model's input.
 */
package com.draretro.ui.domains.onboarding.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.base.dialogs.GeneralPopup
import com.draretro.ui.components.webView.WebViewActivity
import com.draretro.ui.domains.home.HomeActivity
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity
import ui.dialog.BirthdatePickerDialog
import app.events2.Event
import app.binding2.FormBindingBase
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel as SharedViewModel
import app.signup.SignUpViewModel
import app.imagestore.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

@Suppress("TooManyFunctions")
class SignUpFragment : Fragment(), BirthdatePickerDialog.OnDateSelectedListener {

    /**
     * All three are assigned in onCreateView; touching any of them before it runs throws, since
     * they are lateinit.
     */
    private lateinit var binding: FormBindingBase
    private lateinit var viewModel: SignUpViewModel
    private lateinit var sharedViewModel: SharedViewModel

    private fun postEmail(email: String) {
        // Each address gets a new Event wrapper, so observers of the shared model receive it as a
        // fresh value.
        sharedViewModel.emailEvent.value = Event(email)
    }

    private fun navigateToHome() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        // Clearing the task leaves home as the only activity, so back does not return to the
        // sign-up flow.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun navigateToOnboarding() {
        val intent = OnBoardingMainActivity.createIntent(requireContext())
        startActivity(intent)
    }

    private fun navigateToSignUpInfo() {
        val title = R.string.sign_up_info_title
        val description = R.string.sign_up_email_description
        val intent = SignUpInfoActivity.createIntent(requireContext(), title, description)
        startActivity(intent)
    }

    private fun bindClickListeners() {
        binding.autoCompleteField.setOnClickListener { onDateFieldClick(it) }
        binding.imageView.setOnClickListener { onHelpClick(it) }
    }

    private fun onDateFieldClick(view: View) {
        // Uses the same pattern that onDateSelected writes, so a previously picked date is parsed
        // back and given to the picker as its starting value.
        val currentValue = DateUtils.parse(binding.autoCompleteField.text.toString(), SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()))
        // Passing this fragment as the listener routes the picked date to onDateSelected.
        BirthdatePickerDialog.show(requireActivity().supportFragmentManager, this, currentValue)
    }

    private fun onHelpClick(view: View) {
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        val info = GeneralPopup.createDefault(R.layout.popup_sign_up_info, null)
        (requireActivity() as BaseActivity).showPopup(info)
    }

    private fun observeViewModel() {
        // Every observer here uses the view lifecycle, so it is dropped when the view is
        // destroyed, and it acts only when getContentIfNotHandled returns non-null.
        viewModel.navigateToTermsEvent.observe(viewLifecycleOwner, Observer {
            val event = it

            if (event.getContentIfNotHandled() != null) {
                val intent = WebViewActivity.createTermsIntent(requireContext())
                startActivity(intent)
            }
        })

        viewModel.navigateToPrivacyEvent.observe(viewLifecycleOwner, Observer {
            val event = it

            if (event.getContentIfNotHandled() != null) {
                val intent = WebViewActivity.createPrivacyPolicyIntent(requireContext())
                startActivity(intent)
            }
        })

        viewModel.accountCreatedEvent.observe(viewLifecycleOwner, Observer {
            // The event carries an Int error code; a null result means nothing is shown.
            val errorCode = it.getContentIfNotHandled()

            errorCode?.run { showErrorToast(this) }
        })

        viewModel.navigateToLoginEvent.observe(viewLifecycleOwner, Observer {
            val event = it

            if (event.getContentIfNotHandled() != null) {
                navigateToHome()
            }
        })

        viewModel.navigateToEmailConfirmEvent.observe(viewLifecycleOwner, Observer {
            val email = it.getContentIfNotHandled()

            email?.run { postEmail(this) }
        })

        // This event opens the info screen; it does not finish the fragment or activity itself.
        viewModel.closeScreenEvent.observe(viewLifecycleOwner, Observer {
            val event = it

            if (event.getContentIfNotHandled() != null) {
                navigateToSignUpInfo()
            }
        })

        viewModel.navigateNextEvent.observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() != null) {
                navigateToOnboarding()
            }
        })
    }

    // The error views are shown whenever the screen is loaded, whatever its visibility flag.
    private fun updateVisibility() {
        if (viewModel.screenVisible && viewModel.screenLoaded) {
            binding.infoText.visibility = View.VISIBLE
            binding.errorText.visibility = View.VISIBLE
        } else {
            // Traced: hidden and loaded gives VISIBLE, while not loaded gives GONE whatever the
            // visible flag.
            val isVisible = if (!viewModel.screenVisible && viewModel.screenLoaded) View.VISIBLE else View.GONE
            binding.infoText.visibility = isVisible
            binding.errorText.visibility = isVisible
        }
    }

    private fun showErrorToast(errorCode: Int) {
        // Zero picks the generic unknown-error text; any other code, for example 3, shows the
        // change-email message.
        if (errorCode == 0) {
            Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_LONG).show()
            return
        }

        Toast.makeText(requireContext(), R.string.change_email_error, Toast.LENGTH_LONG).show()
    }

    override fun onDateSelected(selectedDate: Long) {
        // selectedDate is in epoch milliseconds; convert to whole days since the epoch
        val date = LocalDate.ofEpochDay(selectedDate / 86400000L)
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        viewModel.birthdateInput.value = date.format(formatter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sign_up_form, container, false)
        // ViewModelProvider(this) scopes the form model to this fragment, while the next line gets
        // the activity-scoped shared instance.
        viewModel = ViewModelProvider(this).get(SignUpViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // Copied before updateVisibility, which reads these flags only once, here.
        viewModel.screenVisible = sharedViewModel.getIsVisible()
        viewModel.screenLoaded = sharedViewModel.getIsLoaded()

        DrareTroApp.getInstance().appComponent.injectWebViewClient(viewModel)

        // Without a lifecycle owner, LiveData-backed binding expressions would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Registers the view model on the fragment's lifecycle, not the view lifecycle used by the
        // observers below.
        lifecycle.addObserver(viewModel)

        updateVisibility()
        observeViewModel()
        bindClickListeners()
        return binding.root
    }
}
