/*
 * Shows the bottom sheet that confirms deleting a skin spot and logs its opening and each button
 * tap through a SkinSpotViewModel. Continue dismisses the sheet and then notifies the Listener;
 * Cancel only dismisses it. The view model is scoped to the fragment, and it is injected from the
 * app component in onCreateView before the first tracking call. The binding lives from
 * onCreateView to onDestroyView. newInstance puts the folder id and title into the arguments, and
 * only the title is read here.
 */
package ui.deletespot

import app.dialogs.ChoiceCallback
import app.binding2.FragmentDeleteSkinSpotBottomSheetBinding
import analytics.AnalyticsEventType
import analytics.AnalyticsElement
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp

/**
 * Bottom sheet asking the user to confirm deleting a skin spot. Its title comes from the
 * "folder_title" argument. The null default gives the no-arg constructor that the system uses to
 * recreate the sheet; the recreated sheet's listener is then its host, when the host is one.
 */
class DeleteSkinSpotDialog(deleteSkinSpotDialogListener: Listener? = null) : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentDeleteSkinSpotBottomSheetBinding? = null
    private lateinit var viewModel: SkinSpotViewModel
    /**
     * Set in onAttach when the host context implements ChoiceCallback.
     */
    private var listener: ChoiceCallback? = null
    /**
     * A listener given to the constructor wins; onAttach uses the host only when this is still
     * null.
     */
    private var deleteSkinSpotDialogListener: Listener? = null


    init {
        this.deleteSkinSpotDialogListener = deleteSkinSpotDialogListener
    }

    /**
     * dismissAllowingStateLoss does not throw when the host state has already been saved; the
     * listener is notified after the dismissal is requested.
     */
    private fun dismissWithCallback() {
        dismissAllowingStateLoss()
        deleteSkinSpotDialogListener?.onDeleteSkinSpot()
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentDeleteSkinSpotBottomSheetBinding
        get() = _binding!!


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChoiceCallback) listener = context
        if (deleteSkinSpotDialogListener == null && context is Listener) deleteSkinSpotDialogListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_delete_skin_spot_bottom_sheet,
                container,
                false
            )
        // ViewModelProvider(this) keeps one view model per fragment, so the same instance is
        // reused when the view is created again.
        viewModel = ViewModelProvider(this).get(SkinSpotViewModel::class.java)
        // Must run before trackScreenOpened, which is the first use of the view model.
        DrareTroApp.getInstance().appComponent.inject(viewModel)
        // Runs on each view creation, so a recreated sheet logs another screen-open event.
        trackScreenOpened()
        setupView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    /**
     * The event is always filed under BSD_DEL01; the button's id and element name go only into the
     * metadata.
     */
    private fun trackButtonClick(screenId: String, buttonName: String?) {
        val metaData = ButtonMetaData(screenId, buttonName, null, null);
        viewModel.trackEvent(ScreenCode.BSD_DEL01, AnalyticsEventType.BUTTON_CLICKED, -1, metaData)
    }

    private fun trackScreenOpened() {
        viewModel.trackEvent(ScreenCode.BSD_DEL01, AnalyticsEventType.SCREEN_OPENED, -1)
    }

    private fun setupView() {
        bindTitle()
        setupDialogBehavior()
    }

    /**
     * The show listener expands the sheet to full height as soon as it appears, and it replaces
     * any show listener set earlier.
     */
    private fun setupDialogBehavior() {
        dialog?.setOnShowListener { di: DialogInterface -> expandBottomSheet(di) }
    }

    private fun expandBottomSheet(di: DialogInterface) {
        // The cast holds because a BottomSheetDialogFragment creates a BottomSheetDialog; the !!
        // throws if the Material container view is missing.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupClickListeners() {
        // The tap is logged before dismissal, while the view model is still in use.
        binding.continueButton.setOnClickListener {
            trackButtonClick(ButtonId.DELETE_BODY_SPOT_CONTINUE.value, AnalyticsElement.DELETE_BODY_SPOT_CONTINUE.value)
            dismissWithCallback()
        }

        binding.cancelButton.setOnClickListener {
            trackButtonClick(ButtonId.DELETE_BODY_SPOT_CANCEL.value, AnalyticsElement.DELETE_BODY_SPOT_CANCEL.value)
            dismiss()
        }
    }

    private fun bindTitle() {
        // Every "[VALUE]" in the string resource is replaced; for example, a title of "Left arm"
        // puts "Left arm" into each one, and a missing title puts in an empty string.
        binding.titleText.text = getString(R.string.delete_bodyspot_title).replace(
            "[VALUE]",
            arguments?.getString("folder_title") ?: ""
        )
    }

    /**
     * Called once, after Continue, by dismissWithCallback.
     */
    interface Listener {
        fun onDeleteSkinSpot()
    }

    companion object {
        /**
         * The listener goes to the constructor, not the bundle, so a sheet rebuilt by the system
         * gets it from onAttach instead.
         */
        fun newInstance(folderId: Int, folderTitle: String, listener: Listener): DeleteSkinSpotDialog {
            val args = Bundle()
            args.putInt("folder_id", folderId)
            args.putString("folder_title", folderTitle)
            val fragment = DeleteSkinSpotDialog(listener)
            fragment.arguments = args
            return fragment
        }
    }
}
