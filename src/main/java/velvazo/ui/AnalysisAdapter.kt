/*
 * Shows a list of Analysis records in a RecyclerView. Each row shows the analysis id, a symptoms
 * caption, the shared title badge, a remote or fallback image, and a risk label with a matching
 * background. ListAdapter sends submitted lists through DiffCallback. It matches rows by
 * analysisId and redraws them only when the id, image URL, recommendationState or symptom flags
 * differ. onCreateViewHolder inflates an ItemHeaderBinding, and onBindViewHolder hands the item at
 * that position to bind, which fills the views and wires the row tap to onItemClick.
 */
package velvazo.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.appconfig.RiskResources
import app.binding2.ItemHeaderBinding
import com.draretro.R
import com.draretro.data.model.Analysis
import com.squareup.picasso.Picasso

class AnalysisAdapter(
    private val title: String,
    private val onItemClick: (Analysis) -> Unit
) : ListAdapter<Analysis, AnalysisAdapter.AnalysisViewHolder>(DiffCallback()) {
    inner class AnalysisViewHolder(
        private val binding: ItemHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(analysis: Analysis) {
            val context = binding.root.context
            // Replaces the literal token "[ID]" in the resource string with the id, so analysisId
            // 42 puts "42" where "[ID]" was. If the string lacks the token, it is shown unchanged.
            binding.titleView.text = context.getString(R.string.analysis_id).replace(
                "[ID]",
                analysis.analysisId.toString())

            binding.captionView.text = RiskResources.symptomsText(context, analysis)
            binding.badgeView.text = title
            binding.subtitleView.text = analysis.title
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_screen_history))
            binding.iconView.let { imageView ->
                if (!TextUtils.isEmpty(analysis.imageUrl)) {
                    // Shows ic_skin while loading and again if the load fails. fit() scales the
                    // image to the ImageView's measured size, so the request waits for layout.
                    Picasso
                        .get()
                        .load(analysis.imageUrl)
                        .placeholder(R.drawable.ic_skin)
                        .error(R.drawable.ic_skin)
                        .fit()
                        .into(imageView)
                } else {
                    imageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_skin))
                }
            }
            binding.valueView.text =
                context.getString(RiskResources.riskLabelResource(analysis.recommendationState))

            binding.valueView.background =
                ResourcesCompat.getDrawable(itemView.resources,
                                            RiskResources.riskBackgroundResource(analysis.recommendationState),
                                            null)

            // Set on every bind so that a recycled holder reports the analysis it now shows, not
            // the one it showed before.
            itemView.setOnClickListener {
                onItemClick.invoke(analysis)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Analysis>() {
        /**
         * Two items count as the same row when their analysisId matches, so DiffUtil updates that
         * row in place instead of removing and inserting it.
         */
        override fun areItemsTheSame(
            oldItem: Analysis,
            newItem: Analysis
        ): Boolean {
            return hasSameAnalysisId(
                oldItem,
                newItem)
        }

        private fun hasSameAnalysisId(oldItem: Analysis, newItem: Analysis) = oldItem.analysisId == newItem.analysisId

        override fun areContentsTheSame(
            oldItem: Analysis,
            newItem: Analysis
        ): Boolean {
            return hasSameContent(
                oldItem,
                newItem)
        }

        private fun hasSameContent(oldItem: Analysis, newItem: Analysis): Boolean {
            val oldItemSymptoms = collectSymptoms(oldItem)
            val newItemSymptoms = collectSymptoms(newItem)

            return oldItem.analysisId == newItem.analysisId
                    && oldItem.imageUrl == newItem.imageUrl
                    && oldItem.recommendationState == newItem.recommendationState
                    && oldItemSymptoms.size == newItemSymptoms.size
                    && oldItemSymptoms.zip(newItemSymptoms).all { (oldItemSymptom, newItemSymptom) ->
                oldItemSymptom == newItemSymptom
            }
        }

        /**
         * Turns the four boolean flags into an ordered list. For example, isBleeding and isItching
         * set gives ["bleeding", "itching"]. The fixed order makes an element-by-element
         * comparison equal to a flag-by-flag one: old ["bleeding"] and new ["changing"] have the
         * same size, but the pair differs, so the contents are not the same.
         */
        private fun collectSymptoms(analysis: Analysis): List<String> {
            val collectedSymptoms = mutableListOf<String>()
            if (analysis.isBleeding)
                collectedSymptoms.add("bleeding")

            if (analysis.isChanging)
                collectedSymptoms.add("changing")

            if (analysis.isUlcerating)
                collectedSymptoms.add("ulcerating")

            if (analysis.isItching)
                collectedSymptoms.add("itching")

            return collectedSymptoms.toList()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalysisViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemHeaderBinding.inflate(inflater, parent, false)
        return AnalysisViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnalysisViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        holder.bind(getItem(position))
    }
}
