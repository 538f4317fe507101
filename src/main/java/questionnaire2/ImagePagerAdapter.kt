/*
 * Builds each page as a bare ImageView in code, with no layout inflation, and binds the drawable
 * at the page's position. Both the count and every bind read the list passed in, so pages follow
 * its order and size.
 */
package questionnaire2

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of a ViewPager2 that each show one drawable, full size, in the given order.
 */
class ImagePagerAdapter(
    private val imageResourceIds: List<Int>
) : RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {

    /**
     * The ImageView is the item's root view, so the holder needs no view lookups.
     */
    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ImageView(parent.context).apply {
            // ViewPager2 requires every page to fill it, so both axes use MATCH_PARENT.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Scales the whole drawable into the page while keeping its aspect ratio, so nothing
            // is cropped.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return ImageViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.imageView.setImageResource(imageResourceIds[position])
    }

    override fun getItemCount(): Int = imageResourceIds.size
}
