/*
 * Shows a bottom sheet whose title, description and button text can come from string resources,
 * and opens it fully expanded. The constructor stores the resource ids in the arguments.
 * onViewCreated reads them back, sets any non-null text, expands the sheet when the dialog is
 * shown and makes the button text view close the sheet. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.signup

import com.draretro.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.ListItemLayoutWithEndImageView2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The null defaults give a no-arg constructor. A null resource leaves the layout's own text in
 * place. The resources travel in the arguments, which a sheet that the system recreates gets back.
 */
class InfoBottomSheetFragment(
    titleRes: Int? = null,
    descriptionRes: Int? = null,
    buttonTextRes: Int? = null
) : BottomSheetDialogFragment() {

    init {
        // A null id is stored as null in the bundle, and the getters below read it back as null.
        arguments = bundleOf("titleRes" to titleRes, "descriptionRes" to descriptionRes, "buttonTextRes" to buttonTextRes)
    }

    /**
     * These getters read the arguments on every access; a missing key or a null value gives null.
     */
    private val titleRes get() = arguments?.get("titleRes") as Int?
    private val descriptionRes get() = arguments?.get("descriptionRes") as Int?
    private val buttonTextRes get() = arguments?.get("buttonTextRes") as Int?

    private var _binding: ListItemLayoutWithEndImageView2? = null
    /**
     * This throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListItemLayoutWithEndImageView2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy, which is destroyed while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleRes?.let {
            binding.listItemTitleView.setText(it)
        }

        descriptionRes?.let {
            binding.listItemDescriptionView.setText(it)
        }

        buttonTextRes?.let {
            binding.listItemTitleTextView.setText(it)
        }

        setupDismissListener()
        setupCloseButton()
    }

    private fun expandSheet(dialogInterface: DialogInterface) {
        // design_bottom_sheet is the container view of the Material BottomSheetDialog; the !!
        // below throws if it is absent.
        val bottomSheet = (dialogInterface as BottomSheetDialog)
            .findViewById<View>(R.id.design_bottom_sheet)

        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // The sheet opens fully expanded instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupDismissListener() {
        // If dialog is null, no listener is set and the sheet is not force-expanded.
        dialog?.setOnShowListener { dialogInterface ->
            expandSheet(dialogInterface)
        }
    }

    private fun setupCloseButton() {
        // The view that shows buttonTextRes also acts as the close button.
        binding.listItemTitleTextView.setOnClickListener {
            dismiss()
        }
    }
}
