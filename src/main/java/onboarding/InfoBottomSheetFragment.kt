/*
 * Shows a bottom sheet with an informational subtitle and a single action button that closes it.
 * The subtitle comes from FeatureFlags, imported as ImageLoader, when it returns non-blank text,
 * and otherwise from a bundled string. The binding exists only between onCreateView and
 * onDestroyView, and the sheet is forced fully expanded once the dialog shows.
 */
package onboarding

import com.draretro.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.ButtonTextBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import featureflags.FeatureFlags as ImageLoader

class InfoBottomSheetFragment : BottomSheetDialogFragment() {

    private var binding: ButtonTextBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when binding is null.
     */
    private val viewBinding get() = binding!!

    companion object Factory {

        fun create() = InfoBottomSheetFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_info_bottom_sheet, container, false
        )
        setupView()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment object itself may
        // stay alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDismissClick()
    }

    private fun setupView() {
        bindText()
        setupDialogListener()
    }

    private fun bindText() {
        // Null or whitespace-only text, such as "   ", falls back to the string resource.
        viewBinding.subtitleText.text = ImageLoader.getInfoText()?.takeUnless { it.isBlank() }
            ?: getString(R.string.im_guidance_info_text)
    }

    private fun setupDialogListener() {
        // The listener fires once the dialog is shown, when the Material sheet container exists;
        // expanding it opens tall content in full rather than at the default peek height.
        dialog?.setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            // Force expand
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setupDismissClick() {
        viewBinding.actionButton.setOnClickListener { dismiss() }
    }
}
