/*
 * Hosts the sign-up loading step. It shows a progress overlay, waits 2500 ms, then asks the
 * activity-scoped AccountConfirmationViewModel to refresh routing. Each one-shot outcome becomes
 * either an event on the shared sign-up view model or a jump to HomeActivity. The latest
 * showContentData value is cached in showB2cScreen and read only when the completion event
 * navigates home.
 */
package app.signup

import app.events2.contentIfNotHandled
import com.draretro.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.SignUpBinding
import app.events2.Event
import app.events2.show
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel as SharedViewModel

class SignUpFragment : Fragment() {

    /**
     * Holds the last showContentData value; it stays false until one arrives, so no B2C extra is
     * sent before then.
     */
    private var showB2cScreen = false

    private lateinit var binding: SignUpBinding
    private lateinit var viewModel: AccountConfirmationViewModel
    private lateinit var sharedViewModel: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sign_up,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progressOverlay.show()

        // Scoped to the activity, so this instance is shared with other screens of the same
        // activity and survives view recreation.
        viewModel = ViewModelProvider(requireActivity()).get(
            AccountConfirmationViewModel::class.java
        )

        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        DrareTroApp.getInstance().appComponent.apply {
            injectAppVersionChecker(viewModel)
        }

        // Tied to the fragment lifecycle: destroying the fragment within 2500 ms cancels the
        // refresh, and each new view launches another.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2500)
            viewModel.refreshUserRouting()
        }

        observeViewModel()
    }

    private fun observeViewModel() {

        // sending email and date of birth
        viewModel.identityVerificationEvent.observe(viewLifecycleOwner, {
            // Acts only when contentIfNotHandled gives a value, and passes its first and second
            // parts as the email and the date of birth.
            it.contentIfNotHandled?.let { entry ->
                publishEmailAndDob(entry.first, entry.second)
            }
        })

        // Open Skin Tone Quiz
        viewModel.businessPartnerEvent.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let {
                openSkinToneQuiz()
            }
        })

        // Open B2C screen
        viewModel.additionalInfoEvent.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let {
                openB2cScreen()
            }
        })

        // Open the Home Screen
        viewModel.completeEvent.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.let {
                navigateToHome()
            }
        })

        // Whether the home screen should show the B2C screen
        viewModel.showContentData.observe(viewLifecycleOwner, {
            showB2cScreen = it
        })
    }

    private fun navigateToHome() {
        Intent(requireContext(), HomeActivity::class.java).apply {
            // Clears the activities above an existing HomeActivity and starts it as a new task if
            // needed.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            // Each extra is added only when true; otherwise its key is absent.
            if (sharedViewModel.shouldShowSkinToneQuiz()) putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", true)
            if (showB2cScreen) putExtra("SHOULD_SHOW_B2C_SCREEN", true)
        }.also {
            startActivity(it)
        }

        // Finishing the host activity keeps back navigation from returning to sign-up.
        requireActivity().finish()
    }

    private fun publishEmailAndDob(email: String, dateOfBirth: String) {
        sharedViewModel.credentialsEvent.value = Event(email to dateOfBirth)
    }

    private fun openSkinToneQuiz() {
        sharedViewModel.accountStepEvent.value = Event(Unit)
    }

    private fun openB2cScreen() {
        sharedViewModel.policyStepEvent.value = Event(Unit)
    }

    companion object {
        fun newInstance(openedFrom: String) = SignUpFragment().apply {
            // Stores the caller's value under "opened_from" in the fragment arguments.
            arguments = Bundle().apply { putString("opened_from", openedFrom) }
        }
    }
}
