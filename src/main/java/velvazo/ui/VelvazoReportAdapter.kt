/*
 * Lists VelvazoReportOverviewModel cards, one per spot, each summarising that spot's reports. bind
 * fills the spot title, the id label, a report count, a sentence-case risk label with its icon,
 * and the spot image. A tap passes the spot's report list and title to onItemClick. DiffCallback
 * matches cards by assessmentId and compares their contents with the model's own equals, so any
 * difference that equals sees redraws the card.
 */
package velvazo.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.appconfig.RiskResources
import app.binding2.ItemCardBinding
import com.draretro.R
import com.draretro.data.model.ReportModel as VelvazoReportModel
import com.draretro.data.model.VelvazoReportOverviewModel
import com.squareup.picasso.Picasso

class VelvazoReportAdapter(
    private val onItemClick: (List<VelvazoReportModel>, String) -> Unit,
) : ListAdapter<VelvazoReportOverviewModel, VelvazoReportAdapter.ReportViewHolder>(DiffCallback()) {

    inner class ReportViewHolder(
        private val binding: ItemCardBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(report: VelvazoReportOverviewModel) {
            val context = binding.root.context

            binding.headingView.text = report.spotTitle
            // Replaces the literal "[ID]" token in the resource string with assessmentId, so id 7
            // puts "7" where "[ID]" was.
            binding.labelView.text = context.getString(R.string.skin_spot_id).replace(
                "[ID]",
                report.assessmentId.toString())
            val size = report.reports.size
            // Picks the plural string for counts above 1. Three reports give "3 " followed by
            // R.string.reports, and one report gives "1 " followed by R.string.report.
            val text = if (size > 1) {
                "$size ${context.getString(R.string.reports)}"
            } else {
                "$size ${context.getString(R.string.report)}"
            }
            binding.subtitleView.text = text
            // Risk label in sentence case
            binding.descriptionView.text = context.getString(RiskResources.riskLabelResource(report.recommendationState))
                .lowercase().replaceFirstChar { it.uppercase() }

            // Puts the risk icon at the start of the description text and passes 0, meaning no
            // drawable, for the top, end and bottom sides. Each icon is sized to its intrinsic
            // bounds.
            binding.descriptionView.setCompoundDrawablesWithIntrinsicBounds(
                RiskResources.riskIconResource(report.recommendationState),
                0,
                0,
                0
            )
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_screen_history))
            if (!TextUtils.isEmpty(report.spotImageUrl)) {
                // Shows pan_image_placeholder while loading and ic_skin if the load fails, so a
                // failed image looks the same as a spot without a URL.
                Picasso.get().load(report.spotImageUrl).fit().placeholder(R.drawable.pan_image_placeholder)
                    .error(R.drawable.ic_skin).
                    into(binding.iconView)
            } else {
                binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_skin))
            }

            // Passes the whole reports list and the spot title together, so the receiver gets both
            // without a second lookup.
            itemView.setOnClickListener {
                onItemClick.invoke(report.reports, report.spotTitle)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<VelvazoReportOverviewModel>() {
        override fun areItemsTheSame(
            oldItem: VelvazoReportOverviewModel,
            newItem: VelvazoReportOverviewModel
        ): Boolean {
            return hasSameAssessmentId(
                oldItem,
                newItem)
        }

        /**
         * Relies on VelvazoReportOverviewModel's equals, so which fields count as content is
         * decided by that class.
         */
        private fun hasEqualModels(oldItem: VelvazoReportOverviewModel, newItem: VelvazoReportOverviewModel) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: VelvazoReportOverviewModel,
            newItem: VelvazoReportOverviewModel
        ): Boolean {
            return hasEqualModels(
                oldItem,
                newItem)
        }

        private fun hasSameAssessmentId(
            oldItem: VelvazoReportOverviewModel,
            newItem: VelvazoReportOverviewModel
        ) = oldItem.assessmentId == newItem.assessmentId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCardBinding.inflate(inflater, parent, false)
        return ReportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
