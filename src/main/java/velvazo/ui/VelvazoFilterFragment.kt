/*
 * Shows a list of folders that the user can narrow by body part and risk type, then picks one
 * folder to load analyses for. The fragment-scoped FolderFilterViewModel holds the filter state
 * and the folder list. The activity-scoped VelvazoReportsViewModel receives the chosen folder and
 * reports the load result back. onViewCreated requests folders, paints the three filter buttons in
 * their default look, wires clicks, and then starts collectors tied to the view lifecycle that
 * repaint the buttons and the list on every emission. A click on a filter button either opens a
 * popup menu or clears that filter, depending on whether the filter is active at that moment.
 */
package velvazo.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.SpotListBinding
import com.draretro.R
import com.draretro.data.network.ApiResponse
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.reports.VelvazoReportActivity
import com.draretro.ui.domains.reports.VelvazoReportsViewModel
import app.dialogs.ConfirmDialog
import app.events2.hide
import app.events2.show
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VelvazoFilterFragment : Fragment() {

    /**
     * Scoped to the host activity, so the activity and any fragment that gets it from the same
     * activity share one instance; selectFolder writes into it.
     */
    private lateinit var sharedViewModel: VelvazoReportsViewModel
    /**
     * Scoped to this fragment, so it outlives view recreation but not the fragment itself.
     */
    private lateinit var viewModel: FolderFilterViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, so the destroyed view hierarchy is not
     * kept.
     */
    private var binding: SpotListBinding? = null
    /**
     * Throws if read outside that window; the collectors run in viewLifecycleOwner's scope, so
     * they stop with the view.
     */
    private val getBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[FolderFilterViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[VelvazoReportsViewModel::class.java]
        // Runs in onCreate, so it happens before onViewCreated makes the first loadFolders call.
        DrareTroApp.getInstance().appComponent.injectFolderVisibility(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpotListBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so folders are
        // requested again each time.
        viewModel.loadFolders()

        // The default look is painted first; the filter-state collector then overwrites it with
        // the real state once it starts.
        resetButtonColors()
        bindClickListeners()
        observeLifecycleFlows()
    }

    /**
     * setColor applies only when the background is a GradientDrawable; any other background makes
     * the safe cast null, and the color is left unchanged.
     */
    private fun resetButtonColors() {
        getBinding.includeFirst.labelText.text = getString(R.string.show_all)
        getBinding.includeSecond.labelText.text = getString(R.string.body_part)
        getBinding.includeThird.labelText.text = getString(R.string.riskType)
        (getBinding.includeFirst.contentLayout.background as? GradientDrawable)?.setColor(
            ContextCompat.getColor(requireContext(), R.color.defaultWhite),
        )

        (getBinding.includeSecond.contentLayout.background as? GradientDrawable)?.setColor(
            ContextCompat.getColor(requireContext(), R.color.defaultWhite),
        )

        (getBinding.includeThird.contentLayout.background as? GradientDrawable)?.setColor(
            ContextCompat.getColor(requireContext(), R.color.defaultWhite),
        )
    }

    private fun bindClickListeners() {
        getBinding.includeSecond.contentLayout.setOnClickListener {
            // Reads the state at click time: an active body-part filter, shown with a close icon,
            // is cleared; an inactive one opens the body-part menu.
            if (viewModel.filterStateFlow.value.bodyPart.active) {
                viewModel.clearBodyPart(requireContext())
            } else {
                showFilterMenu(
                    getBinding.includeSecond.contentLayout,
                    R.menu.filter_by_bodyparts,
                    createFilterMenuHandler(getBinding.includeSecond.labelText),
                )
            }
        }
        getBinding.includeThird.contentLayout.setOnClickListener {
            // Same toggle as the body-part button, but it works on the risk-type filter and its
            // menu.
            if (viewModel.filterStateFlow.value.riskType.active) {
                viewModel.clearRiskType(requireContext())
            } else {
                showFilterMenu(
                    getBinding.includeThird.contentLayout,
                    R.menu.filter_by_risk_type,
                    createCategoryMenuHandler(getBinding.includeThird.labelText),
                )
            }
        }
        getBinding.includeFirst.contentLayout.setOnClickListener {
            // Resets on every click, whether or not show-all is already active.
            viewModel.resetFilters()
        }
        getBinding.closeButton.setOnClickListener {
            (requireActivity() as? VelvazoReportActivity)?.navigateBack()
        }
    }
    private suspend fun observeSpots() {
        viewModel.spotListStateFlow.collectLatest { state ->
            when {
                state.isLoading -> getBinding.progressOverlay.show()
                state.hasError -> getBinding.progressOverlay.hide()
                state.spotList != null -> {
                    // Entries that are not a Folder are dropped, so a list of three items with no
                    // Folder among them shows the empty text.
                    val spotListItems = state.spotList.orEmpty().filterIsInstance<com.draretro.data.model.Folder>()
                    if (spotListItems.isNotEmpty()) {
                        getBinding.itemsRecycler.show()
                        getBinding.emptyText.hide()
                        getBinding.itemsRecycler.apply {
                            // A new layout manager and a new adapter replace the previous ones on
                            // every emission that has a list.
                            layoutManager = LinearLayoutManager(requireContext())
                            adapter = FolderAdapter(spotListItems) { folderId, selectedTitle ->
                                selectFolder(folderId, selectedTitle)
                            }
                        }
                    } else {
                        getBinding.itemsRecycler.hide()
                        getBinding.emptyText.show()
                    }
                    // Hidden in both branches, so the overlay from a loading state never stays up
                    // once a list arrives.
                    getBinding.progressOverlay.hide()
                }
            }
        }
    }

    private suspend fun observeFilterState() {
        // Each emission repaints all three buttons from the state, so the view matches it even
        // after recreation.
        viewModel.filterStateFlow.collectLatest { state ->
            if (state.bodyPart.active) {
                getBinding.includeSecond.iconImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close),
                )
                (getBinding.includeSecond.contentLayout.background as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.spot_list_button_background_color_selected,
                    ),
                )
            } else {
                getBinding.includeSecond.iconImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down),
                )
                (getBinding.includeSecond.contentLayout.background as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.defaultWhite,
                    ),
                )
                // The label returns to its default text only when the filter is inactive, which
                // undoes the title set by the menu handler.
                getBinding.includeSecond.labelText.text = getString(R.string.body_part)
            }

            if (state.riskType.active) {
                getBinding.includeThird.iconImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close),
                )
                (getBinding.includeThird.contentLayout.background as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.spot_list_button_background_color_selected,
                    ),
                )
            } else {
                getBinding.includeThird.iconImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down),
                )
                (getBinding.includeThird.contentLayout.background as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.defaultWhite,
                    ),
                )
                getBinding.includeThird.labelText.text = getString(R.string.riskType)
            }

            // Only the background color of show-all follows the state; its label and icon are not
            // changed here.
            if (state.showAll.active) {
                (getBinding.includeFirst.contentLayout.background as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.spot_list_button_background_color_selected,
                    ),
                )
            } else {
                (getBinding.includeFirst.contentLayout.background as? GradientDrawable)?.setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.defaultWhite,
                    ),
                )
            }
        }
    }

    private suspend fun observeApiResponses() {
        // Uses collect, not collectLatest, so every response is handled fully and in order.
        sharedViewModel.analysesUpdatesFlow.collect { updatesResponse ->
            when (updatesResponse) {
                is ApiResponse.Loading -> getBinding.progressOverlay.show()
                is ApiResponse.Success -> {
                    getBinding.progressOverlay.hide()
                    // Null data or an empty list leaves the shared state unchanged. One update
                    // calls showEmptyState, and two or more call showSuccessState.
                    updatesResponse.data?.let { reportUpdates ->
                        if (reportUpdates.isNotEmpty()) {
                            if (reportUpdates.size > 1) {
                                sharedViewModel.showSuccessState()
                            } else {
                                sharedViewModel.showEmptyState()
                            }
                        }
                    }
                }

                is ApiResponse.Error -> {
                    getBinding.progressOverlay.hide()
                    // Passes false, so OK only dismisses the dialog and the activity stays open.
                    showCloseDialog(false)
                }
            }
        }
    }

    private fun observeLifecycleFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts each time the view reaches STARTED and is cancelled when it drops
            // below, so all three collectors pause while stopped and subscribe again on restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeSpots() }
                launch { observeFilterState() }
                // Collected in the repeat block itself; suspends until the view stops.
                observeApiResponses()
            }
        }
    }

    /**
     * Returns a closure that copies the chosen item's title into the label and passes its menu
     * item id to the view model.
     */
    private fun createFilterMenuHandler(bindingTarget: TextView): (MenuItem) -> Unit = { menuItem ->
        bindingTarget.text = menuItem.title
        viewModel.selectBodyPart(menuItem.itemId, requireContext())
    }

    /**
     * Same as the body-part handler, but it calls selectRiskType.
     */
    private fun createCategoryMenuHandler(bindingTarget: TextView): (MenuItem) -> Unit = { menuItem ->
        bindingTarget.text = menuItem.title
        viewModel.selectRiskType(menuItem.itemId, requireContext())
    }

    private fun selectFolder(folderId: Int, folderTitle: String) {
        // The title is set before the fetch starts. The fetch result comes back through
        // analysesUpdatesFlow, which observeApiResponses collects.
        sharedViewModel.setReportTitle(folderTitle)
        sharedViewModel.fetchAnalysesForStudy(folderId)
    }

    private fun showFilterMenu(anchor: View, menuResId: Int, onMenuItemSelected: (MenuItem) -> Unit) {
        // A new popup is built on every click and anchored to the tapped button.
        val popupMenu = PopupMenu(requireContext(), anchor)
        popupMenu.menuInflater.inflate(menuResId, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            onMenuItemSelected(menuItem)
            // Returning true marks the click as handled.
            true
        }
        popupMenu.show()
    }

    private fun showCloseDialog(isActivityDismissable: Boolean) {
        val closeDialog = ConfirmDialog.newInstance(
            R.string.confirmation,
            R.string.error_load_analysis,
            R.string.ok,
        ) { dialog ->
            dialog.dismiss()
            // When true, the host activity finishes after OK; when false, only the dialog closes.
            if (isActivityDismissable) {
                requireActivity().finish()
            }
        }
        // Not cancelable, so back presses and outside touches are ignored; only the OK button
        // closes it.
        closeDialog.isCancelable = false
        // Shown through the activity's fragment manager, not this fragment's child manager.
        closeDialog.show(
            requireActivity().supportFragmentManager,
            ConfirmDialog.TAG,
        )
    }
}
