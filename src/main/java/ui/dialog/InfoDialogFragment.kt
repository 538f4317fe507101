/*
 * Shows a no-title, full-width dialog whose icon, subtitle and body text come from integer
 * resource ids that newInstance stores in its arguments. onCreateView inflates the binding, makes
 * its click listener close the dialog, then applies the arguments; onResume widens the window.
 * Body text changes only for one description id, which is taken from configuration with the
 * bundled string as fallback.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding2.ActionButtonsBaseBinding
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import app.appconfig.AppConfigAccessor as ImageLoader
import app.appconfig.StringUtils

class InfoDialogFragment : DialogFragment() {

    private lateinit var binding: ActionButtonsBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DrareTroApp.getInstance().appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before the dialog's content is set, so it is done
        // here.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_linking_info, container, false)
        binding.setClickListener { dismissAllowingStateLoss() }
        readArguments()
        return binding.root
    }

    private fun readArguments() {
        // getInt returns a plain Int, so these lets are skipped only when the fragment has no
        // arguments at all; the title goes into subtitleText.
        arguments?.getInt(EXTRA_TITLE)?.let { applyTitle(it) }
        arguments?.getInt(EXTRA_DESCRIPTION)?.let { applyDescription(it) }
        arguments?.getInt(EXTRA_IMAGE)?.let { applyImage(it) }
    }

    private fun applyTitle(titleRes: Int) {
        binding.subtitleText.text = getString(titleRes)
    }

    private fun applyDescription(descriptionRes: Int) {
        // Any other description id leaves titleText as the layout defines it.
        if (descriptionRes == R.string.txt_lesion_pro_hospital_hint) {
            applyConfiguredDescription()
        }
    }

    // Falls back to the bundled text when no non-blank value is configured.
    private fun applyConfiguredDescription() {
        binding.titleText.text = ImageLoader.ACTIVE_PROFFESSIONAL.getString()
            ?.takeIf { !StringUtils.isBlank(it) }
            ?: getString(R.string.txt_lesion_pro_hospital_hint)
    }

    private fun applyImage(imageRes: Int) {
        binding.icon.setImageResource(imageRes)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the dialog spans the width and fits its height to the
        // content each time it returns.
        getDialog()?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_DESCRIPTION = "extra_description"
        private const val EXTRA_IMAGE = "extra_image"

        /**
         * hint is the value stored as the description; the order of the puts has no effect.
         */
        fun newInstance(title: Int, hint: Int, icon: Int): InfoDialogFragment {
            return InfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_DESCRIPTION, hint)
                    putInt(EXTRA_TITLE, title)
                    putInt(EXTRA_IMAGE, icon)
                }
            }
        }
    }
}
