/*
 * Shows the analyses held by an activity-scoped VelvazoReportsViewModel. onCreateView inflates the
 * binding, and onViewCreated then fetches the view model and starts collecting analysisListFlow
 * while the view is at least STARTED. Each non-empty emission builds a new AnalysisAdapter titled
 * with the current reportTitleFlow value, records the first item as mostRecentAssessment, and
 * wires the back and action buttons. Tapping a row or the action button calls setSingleAnalysis
 * and then showEmptyState on the view model.
 */
package velvazo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ListScreenBinding2
import com.draretro.data.model.Analysis
import com.draretro.ui.domains.reports.VelvazoReportsViewModel
import kotlinx.coroutines.launch

class ReportsFragment : Fragment() {
    private lateinit var binding: ListScreenBinding2
    private lateinit var sharedViewModel: VelvazoReportsViewModel

    private fun showAnalyses(skinSpots: List<Analysis>) {
        // Read once when the adapter is built, so a later title change shows only after the next
        // list emission.
        val reportTitle = sharedViewModel.reportTitleFlow.value
        val analysisAdapter = AnalysisAdapter(reportTitle) {
            sharedViewModel.setSingleAnalysis(it)
            sharedViewModel.showEmptyState()
        }
        binding.recyclerView.adapter = analysisAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Index 0 is safe here because the collector passes only non-empty lists.
        mostRecentAssessment = skinSpots[0]
        analysisAdapter.submitList(skinSpots)
        // Wired after mostRecentAssessment is assigned, so the action button cannot read the
        // lateinit field before it holds a value.
        setupClickListeners()
    }

    private fun observeAnalyses() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // the list is not updated while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.analysisListFlow.collect {
                    // Null or empty emissions are ignored, and whatever list was shown before
                    // stays on screen.
                    if (!it.isNullOrEmpty()) {
                        showAnalyses(it.toList())
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.imageView.setOnClickListener(::navigateBack)
        binding.actionButton.setOnClickListener(::onRecentAssessmentClicked)
    }
    private fun navigateBack(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private lateinit var mostRecentAssessment: Analysis
    private fun onRecentAssessmentClicked(view: View) {
        sharedViewModel.setSingleAnalysis(mostRecentAssessment)
        sharedViewModel.showEmptyState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives every fragment of that activity the same view model
        // instance.
        sharedViewModel = ViewModelProvider(requireActivity())[VelvazoReportsViewModel::class.java]
        observeAnalyses()
    }

}
