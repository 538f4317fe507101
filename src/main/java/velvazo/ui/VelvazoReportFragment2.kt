/*
 * Shows a list of report overviews in a RecyclerView, fed by a fragment-scoped VelvazoViewModel,
 * and passes choices and download results to a VelvazoReportsViewModel shared with the host
 * activity. onViewCreated gets both models, injects the config loader, builds the adapter and
 * starts the load, then collects two flows while the view is at least started. The loading flow
 * switches between the progress overlay, the content and an error dialog. Picking an item stores
 * its body part in the shared model and downloads its reports, and a successful download pushes
 * the URL map to the shared model.
 */
package velvazo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ListScreenBinding
import app.dialogs.ConfirmDialog
import app.events2.hide
import app.events2.show
import com.draretro.R
import com.draretro.data.network.ApiResponse
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.reports.VelvazoReportActivity
import com.draretro.ui.domains.reports.VelvazoReportsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import velvazo.ui.VelvazoReportAdapter as VelvazoOverviewAdapter
import com.draretro.data.model.ReportModel

class VelvazoReportFragment2 : Fragment() {

    /**
     * Scoped to this fragment, so it is not shared with other fragments.
     */
    private lateinit var viewModel: VelvazoViewModel
    /**
     * Scoped to the activity, so every fragment of that activity gets this same instance and sees
     * the state set here.
     */
    private lateinit var sharedViewModel: VelvazoReportsViewModel

    private lateinit var binding: ListScreenBinding

    private lateinit var velvazoReportOverviewAdapter: VelvazoOverviewAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_velvazo_report_overview, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both models must be set before setupRecyclerView, because the adapter callback and the
        // load call use them.
        viewModel = ViewModelProvider(this).get(VelvazoViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(VelvazoReportsViewModel::class.java)
        DrareTroApp.getInstance().getAppComponent().injectConfigLoader(viewModel)
        setupRecyclerView()
        observeOverview()
        observeReport()
    }

    private fun setupRecyclerView() {

        velvazoReportOverviewAdapter = VelvazoOverviewAdapter { list, bodyPart ->
            sharedViewModel.setBodyPart(bodyPart)
            submitReports(list)
        }

        binding.recyclerView.apply {
            adapter = velvazoReportOverviewAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Runs on every onViewCreated, so the list is loaded again each time the view is
        // recreated, for example after returning from the back stack.
        viewModel.loadVelvazoReports()

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.imageView.setOnClickListener {
            (requireActivity() as? VelvazoReportActivity)?.navigateBack()
        }

        binding.headerText.setOnClickListener {
            sharedViewModel.setIdleState()
        }

        binding.actionButton.setOnClickListener {
            sharedViewModel.showFailureState()
        }
    }

    private fun observeReport() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, and
            // it ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.downloadEventFlow.collect { event ->
                    when (event) {
                        is ApiResponse.Loading -> {}
                        is ApiResponse.Success -> {
                            // A Success with null data is skipped, leaving the shared URL map as
                            // it was.
                            event.data?.let { sharedViewModel.setReportUrlMap(it) }
                        }
                        is ApiResponse.Error -> Unit
                    }
                }
            }
        }
    }

    private fun observeOverview() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingStateFlow.collect { response ->
                    when (response) {
                        is ApiResponse.Loading -> {
                            binding.progressOverlay.visibility = View.VISIBLE
                        }
                        is ApiResponse.Success -> {
                            binding.progressOverlay.visibility = View.GONE
                            // A missing bundle or key reads as false. Removing the key after the
                            // first success stops later successes from flashing the message again.
                            if (arguments?.getBoolean("fromUploading", false) == true) {
                                flashFileUploaded()
                                arguments?.remove("fromUploading")
                            }
                            binding.contentContainer.visibility = View.VISIBLE
                            // Data of any other type casts to null, and that null is passed to
                            // submitList.
                            velvazoReportOverviewAdapter.submitList(response.data as? List<com.draretro.data.model.VelvazoReportOverviewModel>)
                        }
                        is ApiResponse.Error -> {
                            binding.progressOverlay.visibility = View.GONE
                            // Passing true makes the OK button finish the host activity, so a
                            // failed load closes the screen.
                            showDismissableDialog(isActivityDismissable = true)
                        }
                    }
                }
            }
        }
    }

    private fun flashFileUploaded() {
        // The status text shows, then hides after 2000 ms unless the fragment's scope is cancelled
        // first.
        lifecycleScope.launch {
            binding.statusText.show()
            delay(2000)
            binding.statusText.hide()
        }
    }

    private fun submitReports(reports: List<ReportModel>) {
        viewModel.downloadReports(reports)
    }

    private fun showDismissableDialog(isActivityDismissable: Boolean) {
        val dialog = ConfirmDialog.newInstance(
            R.string.general_error_message,
            R.string.general_error_subtitle,
            R.string.btn_ok
        ) {
            it.dismiss()
            if (isActivityDismissable) {
                requireActivity().finish()
            }
        }

        // Back presses and outside taps cannot dismiss the dialog; only its OK button closes it.
        dialog.isCancelable = false

        dialog.show(requireActivity().supportFragmentManager, ConfirmDialog.TAG)
    }
}
