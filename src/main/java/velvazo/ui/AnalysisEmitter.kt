/*
 * Passes each non-null Analysis collected from a flow to the fragment's updateAnalysis and drops
 * null emissions.
 */
package velvazo.ui

import com.draretro.data.model.Analysis
import kotlinx.coroutines.flow.FlowCollector

internal class AnalysisEmitter(private val fragment: ReportFragment) : FlowCollector<Analysis?> {

    override suspend fun emit(value: Analysis?) {
        value?.let { fragment.updateAnalysis(it) }
    }
}
