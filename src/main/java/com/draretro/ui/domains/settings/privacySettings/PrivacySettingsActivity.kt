/*
 * Runs the privacy switch settings screen from PrivacySettingsViewModel through data binding, and
 * turns the view model's one-shot events into navigation, toasts and a dialog. onCreate inflates
 * the binding and gets the view model. It registers the view model for lifecycle callbacks, binds
 * it with this activity as lifecycle owner and injects a crash reporter into it. Only after these
 * steps does it set up the toolbar and start observing events.
 */
package com.draretro.ui.domains.settings.privacySettings

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.biometric.BiometricHelper
import app.binding2.SwitchSettingsBinding
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.components.webView.WebViewActivity
import app.dialogs.ChoiceDialog
import app.privacy.PrivacySettingsViewModel

class PrivacySettingsActivity : BaseActivity() {

    private lateinit var viewModel: PrivacySettingsViewModel
    private lateinit var binding: SwitchSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwitchSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(PrivacySettingsViewModel::class.java)

        // Registering the view model lets it receive this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        DrareTroApp.getInstance().appComponent.injectCrashReporter(viewModel)

        setupActionBar()

        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_view))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.settings_prf_desc_title)
        }
    }

    /**
     * Each observer acts only when getContentIfNotHandled returns non-null content. The payload
     * itself is ignored, so only the event's arrival matters. Observers are tied to this activity
     * and stop when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.linkClickEvent.observe(this, androidx.lifecycle.Observer { event ->
            event.getContentIfNotHandled()?.let {
                startActivity(WebViewActivity.createPrivacyPolicyIntent(this))
            }
        })

        viewModel.profileErrorEvent.observe(this, androidx.lifecycle.Observer { event ->
            event.getContentIfNotHandled()?.let {
                Toast.makeText(this, R.string.profile_load_failed, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.biometricErrorEvent.observe(this, androidx.lifecycle.Observer { event ->
            event.getContentIfNotHandled()?.let {
                Toast.makeText(this, R.string.external_login_biometric_failed, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.biometricNotEnabledEvent.observe(this, androidx.lifecycle.Observer { event ->
            event.getContentIfNotHandled()?.let {
                // The dialog appears when biometrics are not set up. One button only dismisses it,
                // and the other dismisses it and opens the system enrolment screen.
                ChoiceDialog.newInstance(
                    R.string.external_login_biometric_title,
                    R.string.external_login_biometric_android_switch_dialog_msg,
                    R.string.cancel,
                    R.string.settings,
                    object : ChoiceDialog.ChoiceListener {
                        override fun onPositive(df: ChoiceDialog) {
                            df.dismissAllowingStateLoss()
                        }

                        override fun onNegative(df: ChoiceDialog) {
                            // Allowing state loss lets the dismiss succeed even if the activity's
                            // state has already been saved. Enrolment starts only after the
                            // dismiss.
                            df.dismissAllowingStateLoss()
                            startActivity(BiometricHelper.enrollIntent)
                        }

                    }
                ).show(supportFragmentManager, ChoiceDialog.TAG)
            }
        })
    }
}
