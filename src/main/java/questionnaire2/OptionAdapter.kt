/*
 * Shows a list of option rows, each an image plus a label, taken from (drawable id, text) pairs in
 * order. The question category picks the row styling: hair-colour rows get extra image padding and
 * centred text, and skin-tone rows hide the label so only the image is shown.
 */
package questionnaire2

import com.draretro.R
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Each pair is a drawable resource id and the label text for one row, and row positions map
 * one-to-one onto this list.
 */
class OptionAdapter(
    private val itemsData: List<Pair<Int, String>>,
    private val questionType: QuestionCategory
) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.ivLogo)
        val textView: TextView = itemView.findViewById(R.id.tvName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false)
        return OptionViewHolder(view)
    }

    override fun getItemCount(): Int = itemsData.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // The first value is resolved as a drawable through the row's context, and the second is
        // set as plain text.
        val (imageId, textRes) = itemsData[position]

        holder.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                holder.itemView.context,
                imageId
            )
        )

        holder.textView.text = textRes

        // setPadding takes pixels, so the 60 inset on the left, right and bottom is not scaled by
        // screen density.
        if (questionType == QuestionCategory.HAIR_COLOR) {
            holder.imageView.setPadding(60, 0, 60, 60)
            holder.textView.gravity = Gravity.CENTER
        } else {
            holder.imageView.setPadding(0, 0, 0, 0)
            holder.textView.gravity = Gravity.START
        }
        // GONE rather than INVISIBLE, so the hidden label takes no space in the row.
        if (questionType == QuestionCategory.SKIN_TONE) {
            holder.textView.visibility = View.GONE
        } else {
            holder.textView.visibility = View.VISIBLE
        }

    }
}
