/*
 * Shows a swipeable pager of report PDFs built from a map that the activity-scoped shared view
 * model publishes, and shows a progress overlay and an error dialog driven by this fragment's own
 * view model state. onViewCreated gets both view models and starts observeReports, which collects
 * the two flows only while the view is at least STARTED. Each non-null map rebuilds the adapter
 * through bindPdfItems, which then rewires the footer buttons and the page callback against that
 * adapter. Delete goes through a confirmation dialog to the view model, and share looks for a
 * cached PDF named after the report id and hands it to a chooser.
 */
package velvazo.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.binding2.ViewPagerScreenBinding
import com.draretro.R
import app.dialogs.ChoiceDialog
import app.dialogs.ConfirmDialog
import app.events2.hide
import app.events2.parseUtcDate
import app.events2.show
import app.format.DateFormats
import com.draretro.data.model.PdfItem
import com.draretro.data.network.ApiResponse
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.reports.VelvazoReportActivity
import com.draretro.ui.domains.reports.VelvazoReportsViewModel
import java.io.File
import kotlinx.coroutines.launch

class VelvazoReportFragment : Fragment() {

    private lateinit var binding: ViewPagerScreenBinding
    private lateinit var viewModel: VelvazoReportViewModel
    private lateinit var sharedViewModel: VelvazoReportsViewModel
    /**
     * Kept so setupClickListeners can unregister the previous callback before adding one tied to
     * the new adapter; without it each rebind would stack another callback still reading an old
     * adapter.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    private fun observeReports() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
            // restarts them on return, so any value the flow delivers again rebuilds the pager.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    sharedViewModel.reportUrlMapFlow.collect { resultMap ->
                        if (resultMap != null) {
                            // Each map key becomes the item's report id, and the map's iteration
                            // order decides the page order.
                            val items = resultMap.entries.map { (id, data) ->
                                PdfItem(
                                    id,
                                    data.url,
                                    data.created_at
                                )
                            }
                            bindPdfItems(items)
                        }
                    }
                }

                launch {
                    // Success clears the shared loading flag. Error shows a non-cancelable dialog
                    // that only dismisses itself, because false is passed. null means nothing has
                    // been requested yet, so the overlay is left as it is.
                    viewModel.state.collect { response ->
                        val progress = binding.progressOverlay
                        when (response) {
                            is ApiResponse.Loading -> {
                                progress.show()
                            }

                            is ApiResponse.Success -> {
                                progress.hide()
                                sharedViewModel.setLoadingState(false)
                            }

                            is ApiResponse.Error -> {
                                progress.hide()
                                showErrorDialog(isActivityDismissable = false)
                            }

                            null -> {}
                        }
                    }
                }
            }
        }
    }

    private fun bindReportDate(reportCreated: String?) {
        // A null input or an unparseable date hides the description instead of showing an empty
        // one.
        val parsed = reportCreated?.parseUtcDate()
        if (parsed != null) {
            val formatted = parsed.let { DateFormats.euDateFormat.format(it) }

            // The localized string contains a literal [DATE] token, which is swapped for the
            // EU-formatted date.
            binding.descriptionText.text =
                binding.root.context.getString(R.string.report_generated_date)
                    .replace("[DATE]", formatted)
            binding.descriptionText.show()
        } else {
            binding.descriptionText.hide()
        }
    }

    private fun shareReportPdf(reportId: Int) {
        // Nothing in this class writes this file. If it is absent, the user gets a toast and no
        // share starts.
        val pdf = File(requireContext().cacheDir, "report_$reportId.pdf")
        if (!pdf.exists()) {
            Toast.makeText(requireContext(), "Report isn’t ready yet", Toast.LENGTH_SHORT).show()
            return
        }

        // The authority is the package name plus ".provider". It must match a declared
        // FileProvider, otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".provider",
            pdf
        )

        val share = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app chosen in the chooser read the content URI carried by this intent.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(share, getString(R.string.share_report)))
    }

    private fun showConfirmationDialog(reportId: Int) {
        ChoiceDialog.newInstance(
            R.string.delete_report,
            R.string.delete_report_dialog_message,
            R.string.delete_report,
            R.string.delete_report_dialog_negative_button,
            object : ChoiceDialog.ChoiceListener {
                override fun onPositive(df: ChoiceDialog) {
                    // dismissAllowingStateLoss avoids an exception when the dialog closes after
                    // the activity state has been saved.
                    df.dismissAllowingStateLoss()
                    viewModel.deleteReport(reportId)
                }

                override fun onNegative(df: ChoiceDialog) {
                    df.dismissAllowingStateLoss()
                }
            }
        ).show(requireActivity().supportFragmentManager, ChoiceDialog.TAG)
    }

    private fun showErrorDialog(isActivityDismissable: Boolean) {
        val fragmentManager = requireActivity().supportFragmentManager
        val dialog =
            ConfirmDialog.newInstance(
                R.string.download_report_error_dialog_title,
                R.string.download_report_error_dialog_message,
                R.string.download_report_error_dialog_button,
            ) {
                onErrorDialogResult(isActivityDismissable, it)
            }
        // Because back and outside taps are blocked, the button is the only exit, and it always
        // routes through onErrorDialogResult.
        dialog.isCancelable = false
        dialog.show(fragmentManager, ConfirmDialog.TAG)
    }

    private fun onErrorDialogResult(
        isActivityDismissable: Boolean,
        dialog: DialogFragment
    ) {
        dialog.dismiss()
        // The activity finishes only when the caller asks for it.
        if (isActivityDismissable) {
            (requireActivity().finish())
        }
    }

    // ---- pager & UI updates ----
    private fun updateArrowVisibility(pdfItems: List<PdfItem>) {
        // With zero or one item there is no next page, so the arrow is hidden. Otherwise
        // onPageSelected dims it on the last page.
        if (pdfItems.size <= 1) {
            binding.nextImage.hide()
        } else {
            binding.nextImage.show()
        }
    }

    private fun setupClickListeners(adapter: PdfPagerAdapter) {
        binding.footerImage.setOnClickListener {
            onPreviousClicked(it)
        }
        binding.nextImage.setOnClickListener {
            onNextClicked(adapter, it)
        }
        binding.iconImage.setOnClickListener {
            onDeleteClicked(adapter, it)
        }
        binding.actionImage.setOnClickListener {
            onShareClicked(adapter, it)
        }

        // setupClickListeners runs on every rebind, so the old callback is removed first.
        pageCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                bindReportDate(adapter.getItemCreatedAt(position))

                // For example, with 3 items, positions 0 and 1 enable the arrow at full alpha, and
                // position 2 disables it at 0.3.
                binding.nextImage.isEnabled = position < adapter.itemCount - 1
                binding.nextImage.alpha     = if (binding.nextImage.isEnabled) 1f else 0.3f
            }
        }.also { pageCallback = it })

        binding.subtitleText.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onPreviousClicked(view: View) {
        val pos = binding.pager.currentItem
        // On the first page, "previous" leaves the pager through the host. Hosts other than
        // VelvazoReportActivity ignore the click.
        if (pos > 0) {
            binding.pager.setCurrentItem(pos - 1)
        } else {
            val activity = requireActivity()
            if (activity is VelvazoReportActivity) {
                activity.navigateBack()
            }
        }
    }

    private fun onNextClicked(
        adapter: PdfPagerAdapter,
        view: View,
    ) {

        val pos = binding.pager.currentItem
        // This stops the pager stepping past the last page: with 3 items, a click at position 2
        // does nothing.
        if (pos < adapter.itemCount - 1) {
            binding.pager.setCurrentItem(pos + 1)
        }
    }

    private fun onDeleteClicked(adapter: PdfPagerAdapter, view: View) {
        // The id is read from the current page at click time, so it follows swipes made after
        // binding.
        showConfirmationDialog(adapter.getItemReportId(binding.pager.currentItem))
    }

    private fun onShareClicked(adapter: PdfPagerAdapter, view: View) {
        shareReportPdf(adapter.getItemReportId(binding.pager.currentItem))
    }

    private fun onBackClicked(view: View) {
        val activity = requireActivity()
        if (activity is VelvazoReportActivity) {
            activity.navigateBack()
        }
    }

    private fun bindPdfItems(pdfItems: List<PdfItem>) {
        // The first item's date matches the pager's starting position 0, and first() requires a
        // non-empty list.
        bindReportDate(pdfItems.first().createdAt)
        // The title takes a one-time snapshot of bodyPartFlow, so later changes appear only on the
        // next rebind.
        binding.titleText.text = sharedViewModel.bodyPartFlow.value
        val adapter = PdfPagerAdapter(this, pdfItems)
        binding.pager.adapter = adapter
        updateArrowVisibility(pdfItems)
        setupClickListeners(adapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reads this lateinit binding, so none of them may run before
        // onCreateView.
        binding = ViewPagerScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is scoped to the fragment, while the shared one is scoped to the
        // activity, so report data outlives this fragment's view.
        viewModel = ViewModelProvider(this)[VelvazoReportViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[VelvazoReportsViewModel::class.java]
        // The event logger is injected into the fragment's view model before observeReports starts
        // collecting its state.
        DrareTroApp.getInstance().appComponent.injectEventLogger(viewModel)
        observeReports()
    }
}
