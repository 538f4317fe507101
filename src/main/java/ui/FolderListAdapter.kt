/*
 * Shows folders as cards with a risk badge and label, an optional preview image, a feedback icon,
 * and title, age and symptom text. Lists enter through submitStudies into an AsyncListDiffer using
 * FolderDiffCallback, and the adapter reads the differ's current list for counts and binding. Each
 * FolderItemViewHolder sets every view on each bind because holders are recycled. Risk visuals
 * come from RiskResources using the dark-mode flag given at construction. A click on the card goes
 * to the item listener, while a click on the image slot goes to the thumbnail listener.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.appconfig.RiskResources
import com.draretro.R
import app.base.BaseRecyclerAdapter
import app.image.ImageTransformation
import app.imagestore.AppUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.draretro.data.model.Folder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class FolderListAdapter(
    private val listener: BaseRecyclerAdapter.OnItemSelectedListener,
    private val thumbnailListener: FolderListener,
    private val isDarkMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * submitStudies is the only path that changes the rows, through diffed updates applied to this
     * adapter.
     */
    private val differ = AsyncListDiffer(this, FolderDiffCallback)

    // Folders with unread feedback get a different icon than folders with only read feedback
    private fun feedbackIcon(folder: Folder): Int =
        if (folder.unreadFeedbacksCount > 0) R.drawable.ic_feedback_unread else R.drawable.ic_feedback_read

    /**
     * True when either count is positive. For example, 0 unread and 2 read shows the icon with the
     * read drawable, while two zero counts hide it.
     */
    private fun hasFeedbacks(folder: Folder): Boolean =
        folder.unreadFeedbacksCount > 0 || folder.readFeedbacksCount > 0

    /**
     * The comparison runs asynchronously, so the rows change after it finishes, not during this
     * call.
     */
    fun submitStudies(studies: List<Folder>) {
        differ.submitList(studies)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]

        when (holder) {
            is FolderItemViewHolder -> holder.bind(item as Folder, position)
        }
    }

    // Creates the view holder for a folder item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolderOnClickListener = listener
        return FolderItemViewHolder(
            layoutInflater.inflate(
                R.layout.item_folder,
                parent,
                false
            ), viewHolderOnClickListener, thumbnailListener, isDarkMode
        )
    }

    // The base class for a ViewHolder used by this [RecyclerView.Adapter].
    abstract class BaseFolderViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called with the folder at the bound position every time a holder is reused.
         */
        abstract fun bind(item: Folder, position: Int)
    }

    /**
     * onCreateViewHolder passes the adapter's own listeners and dark-mode flag into these fields.
     */
    inner class FolderItemViewHolder(
        itemView: View,
        private val listener: BaseRecyclerAdapter.OnItemSelectedListener,
        private val thumbnailListener: FolderListener,
        private val isDarkMode: Boolean
    ) :
        BaseFolderViewHolder(itemView) {

        private val shimmerImageSlot: ShimmerFrameLayout = itemView.findViewById(R.id.shimmer_image)
        private val thumbnailImageView: ImageView = itemView.findViewById(R.id.thumbnailImageView)
        private val previewImageView: ImageView = itemView.findViewById(R.id.previewImageView)
        private val feedbackIconView: ImageView = itemView.findViewById(R.id.feedbacksIconView)
        private val riskTextView: TextView = itemView.findViewById(R.id.riskTextView)
        private val timePassedTextView: TextView = itemView.findViewById(R.id.timePassedTextView)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        private val symptomsTextView: TextView = itemView.findViewById(R.id.symptomsTextView)


        override fun bind(item: Folder, position: Int) {
            val context = itemView.context
            // Both listeners are reset on every bind so that a recycled card reports the folder it
            // now shows. The image slot's own listener takes clicks inside its area, so those
            // clicks reach onFolderSelected and not onItemSelected.
            itemView.setOnClickListener {
                listener.onItemSelected(item)
            }

            shimmerImageSlot.setOnClickListener {
                thumbnailListener.onFolderSelected(item)
            }

            // The badge depends only on recommendationState and isDarkMode, and it is set whether
            // or not a preview image exists.
            thumbnailImageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.resources,
                    RiskResources.riskBadgeResource(item.recommendationState, isDarkMode),
                    null
                )
            )

            // Load the preview image when the folder has an image URL
            if (!item.imageUrl.isNullOrEmpty()) {
                // The shimmer runs until Picasso reports either success or error, and both stop
                // it. The placeholder shows meanwhile, and the default photo replaces a failed
                // load.
                shimmerImageSlot.showShimmer(true)
                Picasso.get()
                    .load(item.imageUrl)
                    .resize(
                        AppUtils.dpToPx(context, 100f),
                        AppUtils.dpToPx(context, 100f)
                    )
                    .centerCrop()
                    .transform(ImageTransformation())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.photo_default)
                    .into(previewImageView, object : Callback {
                        override fun onSuccess() {
                            shimmerImageSlot.hideShimmer()
                        }

                        override fun onError(e: Exception) {
                            shimmerImageSlot.hideShimmer()
                        }
                    })
            } else {
                // Without a URL, any pending load started for this view's previous folder is
                // cancelled so it cannot land later. The old image is then cleared and the shimmer
                // stopped.
                Picasso.get().cancelRequest(previewImageView)
                previewImageView.setImageDrawable(null)
                shimmerImageSlot.hideShimmer()
            }

            // The icon is removed from layout when there is no feedback. Otherwise its drawable
            // depends on whether any feedback is unread.
            if (hasFeedbacks(item)) {
                feedbackIconView.visibility = View.VISIBLE
                feedbackIconView.setImageResource(feedbackIcon(item))
            } else {
                feedbackIconView.visibility = View.GONE
            }

            // The label text and its background are both chosen from recommendationState and dark
            // mode, so they stay matched.
            riskTextView.text = context.getString(
                RiskResources.riskLabelResource(item.recommendationState, isDarkMode)
            )
            riskTextView.background = ResourcesCompat.getDrawable(
                itemView.resources,
                RiskResources.riskBackgroundResource(item.recommendationState, isDarkMode),
                null
            )

            titleTextView.text = item.title
            // Computed from the creation time in milliseconds at bind time, so the age text
            // refreshes only when the row is rebound.
            timePassedTextView.text = RiskResources.timeSinceText(item.createdAt.time, context)
            symptomsTextView.text = RiskResources.folderSymptomsText(context, item)
        }
    }

}
