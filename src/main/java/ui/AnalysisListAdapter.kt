/*
 * Shows analyses as image tiles with a date caption and tracks one selected analysis. New lists go
 * through submitAnalyses to an AsyncListDiffer that compares them using AnalysisDiffCallback; the
 * item count and binding both read the differ's current list. Each AnalysisViewHolder sizes its
 * image by selection, loads the image with Picasso and fills the date only after the load
 * succeeds. A click records the analysis as selected, redraws every row, and then passes the
 * analysis to the listener.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import com.draretro.R
import app.format.DateFormats
import app.image.ImageBorderTransform
import app.imagestore.AppUtils
import com.draretro.data.model.Analysis
import com.draretro.ui.components.OpenSansTextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.util.Date
import java.util.TimeZone
import org.joda.time.Duration

class AnalysisListAdapter(
    private val listener: BaseRecyclerAdapter.OnItemSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * A row counts as selected only when its analysisId equals this value, so -1 selects nothing
     * unless an analysis has that id. Setting this directly does not redraw any rows.
     */
    var selectedAnalysisId: Int = -1
    /**
     * Keeps the shown list, diffs each new list against it off the main thread, and posts the row
     * changes it finds to this adapter.
     */
    private val differ = AsyncListDiffer(this, AnalysisDiffCallback)

    /**
     * The diff runs asynchronously, so getItemCount can still report the old size just after this
     * returns.
     */
    fun submitAnalyses(analyses: List<Analysis>) {
        differ.submitList(analyses)
    }

    /**
     * Every row is rebound because the previously selected row is not tracked, and both the old
     * and the new selection must change size.
     */
    fun selectAnalysis(analysis: Analysis) {
        this.selectedAnalysisId = analysis.analysisId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]

        when (holder) {
            is AnalysisViewHolder -> holder.bind(item as Analysis, position)
        }
    }

    // Creates the view holder for an analysis item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolderOnClickListener = listener
        return AnalysisViewHolder(
            layoutInflater.inflate(
                R.layout.item_mole_details,
                parent,
                false
            ), viewHolderOnClickListener
        )
    }

    // The base class for a ViewHolder used by this [RecyclerView.Adapter].
    abstract class BaseAnalysisViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Analysis, position: Int)
    }

    inner class AnalysisViewHolder(
        itemView: View,
        private val listener: BaseRecyclerAdapter.OnItemSelectedListener
    ) :
        BaseAnalysisViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val progress: ProgressBar = itemView.findViewById(R.id.imageProgress)
        private val dateText: OpenSansTextView = itemView.findViewById(R.id.dateTextView)

        override fun bind(item: Analysis, position: Int) {
            val context = itemView.context
            // The listener is replaced on every bind so that a recycled holder reports the
            // analysis it now shows. The selection is recorded and redrawn before the outer
            // listener is called.
            itemView.setOnClickListener {
                selectAnalysis(item)
                listener.onItemSelected(item)
            }

            // Selected rows get a 70dp image and the others 80dp. requestLayout is needed because
            // editing the layoutParams fields in place does not start a new layout.
            if (this@AnalysisListAdapter.selectedAnalysisId == item.analysisId) {
                imageView.layoutParams.height = AppUtils.dpToPx(context, 70f)
                imageView.layoutParams.width = AppUtils.dpToPx(context, 70f)
                imageView.requestLayout()
            } else {
                imageView.layoutParams.height = AppUtils.dpToPx(context, 80f)
                imageView.layoutParams.width = AppUtils.dpToPx(context, 80f)
                imageView.requestLayout()
            }

            // Cleared first so a recycled row never shows an earlier analysis's date. It stays
            // empty if the image load fails.
            dateText.text = ""
            // The bitmap is always resized and center-cropped to 80dp square, including for the
            // 70dp selected size.
            Picasso.get()
                .load(item.imageUrl)
                .resize(
                    AppUtils.dpToPx(context, 80f),
                    AppUtils.dpToPx(context, 80f)
                )
                .centerCrop()
                .transform(ImageBorderTransform(24, 0))
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        progress.visibility = View.GONE
                        dateText.text = formatTimestamp(context, item.createdAt)
                    }

                    override fun onError(e: Exception) {
                        progress.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Shifts the creation time by the zone offset in force at that instant, then measures whole
     * days from it to now. For example, with a +2h offset and creation 23h ago, the span is 21h
     * and standardDays is 0, so the today string is returned. A creation 50h ago gives 48h and 2
     * days, so the US date is returned. A negative span also yields the today string.
     */
    private fun formatTimestamp(context: Context, date: Date): String {
        // Get the device's time zone offset.
        val timeZone = TimeZone.getDefault()

        val offset = timeZone.getOffset(date.time)
        val duration = Duration(date.time + offset, System.currentTimeMillis())
        val durationInDays = duration.standardDays

        return if (durationInDays > 0) DateFormats.usDateFormat.format(date) else context.getString(
            R.string.index_today
        )
    }
}
