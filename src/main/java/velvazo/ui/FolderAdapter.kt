package velvazo.ui

import com.draretro.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.appconfig.RiskResources
import app.binding2.ShimmerItemBinding
import app.imagestore.AppUtils
import app.image.ImageTransformation
import com.draretro.data.model.Folder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Shows a fixed list of folders as rows; tapping a row passes that folder's id and title to
 * onItemClick.
 */
class FolderAdapter(
    private val items: List<Folder>,
    private val onItemClick: (Int, String) -> Unit,
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        return FolderViewHolder(
            ShimmerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // RecyclerView asks only for positions below getItemCount, which is items.size, so this
        // index stays in range.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Declared inner so each row can reach the adapter's onItemClick; views are looked up once per
     * holder and reused on every bind.
     */
    inner class FolderViewHolder(binding: ShimmerItemBinding) : RecyclerView.ViewHolder(
        binding.root,
    ) {
        private val riskLabel = binding.actionText
        private val title = binding.titleText
        private val time = binding.subTitleText
        private val symptom = binding.descriptionText
        private val image = binding.iconView
        /**
         * Holds the risk badge image chosen from recommendationState.
         */
        private val border = binding.secondaryIcon
        private val frame = binding.shimmerContainer

        /**
         * Sets every view on each call, because a recycled holder still shows whatever the
         * previous folder left in it.
         */
        fun bind(folder: Folder) {
            val context = itemView.getContext()
            title.setText(folder.title)
            time.setText(RiskResources.timeSinceText(folder.createdAt.time, context))
            symptom.setText(RiskResources.folderSymptomsText(context, folder))
            border.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.getResources(),
                    RiskResources.riskBadgeResource(folder.recommendationState),
                    null,
                ),
            )
            // A null and an empty URL both take the no-image branch, where the shimmer is hidden
            // and no load starts.
            if (folder.imageUrl?.isNotEmpty() == true) {
                // The shimmer runs while Picasso loads, and both callbacks stop it, so it ends on
                // success and on failure alike.
                frame.showShimmer(true)
                // Resizes to 100dp square, converted to pixels by AppUtils.dpToPx, then
                // center-crops and applies ImageTransformation; the placeholder shows while
                // loading and the error drawable on failure.
                Picasso.get().load(folder.imageUrl).resize(
                    AppUtils.dpToPx(context, 100f),
                    AppUtils.dpToPx(context, 100f),
                ).centerCrop().transform(ImageTransformation()).placeholder(R.drawable.folder_thumbnail_placeholder).error(R.drawable.folder_thumbnail_error)
                    .into(
                        image,
                        object : Callback {
                            override fun onSuccess() {
                                frame.hideShimmer()
                            }

                            override fun onError(e: Exception) {
                                frame.hideShimmer()
                            }
                        },
                    )
            } else {
                // Cancels any load that an earlier bind of this recycled view started, so that
                // image cannot land here after the view is cleared.
                Picasso.get().cancelRequest(image)
                image.setImageDrawable(null)
                frame.hideShimmer()
            }
            // Takes the label text and its background from the same recommendationState as the
            // badge, so all three match.
            riskLabel.setText(context.getString(RiskResources.riskLabelResource(folder.recommendationState)))
            riskLabel.setBackground(
                ResourcesCompat.getDrawable(
                    itemView.getResources(),
                    RiskResources.riskBackgroundResource(folder.recommendationState),
                    null,
                ),
            )

            // The listener captures this bind's folder and is replaced on each rebind, so a tap
            // reports the folder currently shown.
            itemView.setOnClickListener { view: View ->
                onItemClick.invoke(
                    folder.folderId,
                    folder.title,
                )
            }
        }
    }
}
