/*
 * Shows a title-less dialog that prefills an email field from its arguments and closes itself when
 * its view model reports success, an error or a reset. The companion factories store an email and
 * an optional second email in the arguments, and onCreateView reads them back into a dialog-scoped
 * ChangeEmailViewModel before binding it to the layout. Success and error events also show a toast
 * before closing, while a reset event only closes. The lateinit binding and view model are set in
 * onCreateView, so observeViewModel must run after both are assigned.
 */
package com.draretro.ui.domains.onboarding.signup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.ActionsBinding
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import app.signup.ChangeEmailViewModel

class ConfirmEmailDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActionsBinding

    private lateinit var viewModel: ChangeEmailViewModel

    private fun showErrorAndDismiss() {
        Toast.makeText(requireContext(), R.string.email_failed, Toast.LENGTH_LONG).show()
        dismissDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, so the title bar is removed
        // here on the dialog the superclass has just built.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.custom_alert_object, container, false)

        // Scoped to this dialog fragment, so the instance is separate from any view model of the
        // hosting fragment.
        viewModel = ViewModelProvider(this).get(ChangeEmailViewModel::class.java)

        // A missing "kEmail" becomes an empty string, while a missing "extra_confirmed_email"
        // stays null, so setPendingEmail is skipped.
        val previousEmail = arguments?.getString("kEmail") ?: ""
        val pendingEmail = arguments?.getString("extra_confirmed_email")
        viewModel.previousEmail = previousEmail
        pendingEmail?.let {
            viewModel.setPendingEmail(it)
        }
        viewModel.emailInput.setValue(previousEmail)

        DrareTroApp.getInstance().appComponent.injectTrackingHelper(viewModel)
        // Binding to the view lifecycle means observers created by layout expressions stop when
        // the view is destroyed, not when the fragment is.
        binding.setLifecycleOwner(this@ConfirmEmailDialogFragment.viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // Registered on the fragment lifecycle rather than the view lifecycle, so the view model
        // gets callbacks for the whole life of the fragment.
        lifecycle.addObserver(viewModel)

        observeViewModel()

        return binding.root
    }

    private fun observeViewModel() {
        // Each handler acts only when getContentIfNotHandled returns non-null content.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showSuccessToast()
                dismissDialog()
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showErrorAndDismiss()
            }
        }

        viewModel.resetEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                dismissDialog()
            }
        }
    }

    private fun showSuccessToast() {
        Toast.makeText(requireContext(), R.string.email_verification_sent, Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, once the window is showing, so the dialog fills the screen width
        // and its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun dismissDialog() {
        // With a dialog, dismissing it lets DialogFragment remove itself; without one,
        // dismissAllowingStateLoss removes the fragment and does not throw after state has been
        // saved.
        if (dialog != null) {
            dialog?.dismiss()
        } else {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(email: String): ConfirmEmailDialogFragment {
            return newInstanceWithConfirmation(email, null)
        }

        fun newInstanceWithConfirmation(
            email: String,
            confirmedEmail: String?
        ): ConfirmEmailDialogFragment {
            val fragment = ConfirmEmailDialogFragment()
            val args = Bundle()
            args.putString("kEmail", email)
            confirmedEmail?.let {
                args.putString("extra_confirmed_email", it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
