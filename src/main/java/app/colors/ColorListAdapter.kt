/*
 * Shows a fixed list of colour swatches, one color_item row per pair, painting the swatch from the
 * pair's colour int and showing its label string. onCreateViewHolder inflates a row, and the
 * holder looks up the two views once, so onBindViewHolder only sets values on them. The list is
 * fixed when the adapter is built, and the item count is always its size.
 */
package app.colors

import android.view.LayoutInflater
import com.draretro.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ColorListAdapter(private val colorData: List<Pair<Int, String>>) :
    RecyclerView.Adapter<ColorListAdapter.ColorViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val adapterLayout = LayoutInflater.from(parent.context).inflate(R.layout.color_item, parent, false)
        return ColorViewHolder(adapterLayout)
    }

    /**
     * Text colour follows the row position, not the swatch colour. Rows 0 to 3 use black, row 4
     * captivate_red, rows 5 and 6 white, and any later row color_list_label_text.
     */
    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val (color, label) = colorData[position]
        // The first pair value is used as a packed colour value, not as a resource ID.
        holder.imageView.setBackgroundColor(color)
        holder.label.text = label
        val textColorResId = when (position) {
            0 -> R.color.black
            1 -> R.color.black
            2 -> R.color.black
            3 -> R.color.black
            4 -> R.color.captivate_red
            5 -> R.color.white
            6 -> R.color.white
            else -> R.color.color_list_label_text
        }
        // The resource ID is resolved to a colour through the row's own context.
        holder.label.setTextColor(ContextCompat.getColor(holder.itemView.context, textColorResId))
    }

    override fun getItemCount(): Int {
        return colorData.size
    }

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both lookups run once per holder, so rebinding a recycled row skips them.
         */
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val label: TextView = itemView.findViewById(R.id.label)
    }
}
