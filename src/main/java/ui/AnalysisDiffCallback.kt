package ui

import androidx.recyclerview.widget.DiffUtil
import com.draretro.data.model.Analysis

/**
 * Stateless object, so one instance is shared by every AsyncListDiffer that uses it.
 */
object AnalysisDiffCallback : DiffUtil.ItemCallback<Analysis>() {

    private fun hasSameId(analysis: Analysis, another: Analysis): Boolean {
        return analysis.analysisId == another.analysisId
    }

    // Analyses with the same id are compared by equality
    override fun areContentsTheSame(oldItem: Analysis, newItem: Analysis): Boolean =
        if (oldItem.analysisId == newItem.analysisId) oldItem == newItem else true

    // Analyses match when their ids match
    override fun areItemsTheSame(oldItem: Analysis, newItem: Analysis): Boolean =
        if (oldItem.analysisId == newItem.analysisId) hasSameId(oldItem, newItem) else false
}
