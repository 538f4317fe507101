/*
 * Shows a list of feature flags in a RecyclerView. Each view holder inflates feature_flag_item
 * once. Binding then fills in the flag id and a green or red status line, and rebuilds one
 * TextView for each key of the flag's properties JSON.
 */
package feature.flags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draretro.R
import org.json.JSONObject

class FeatureFlagAdapter(private val featureFlags: List<FeatureFlagDebug>) :
  RecyclerView.Adapter<FeatureFlagAdapter.FeatureFlagViewHolder>() {

  /**
   * Looks the three child views up once per inflated row, so rebinding a recycled row does not
   * search the view tree again.
   */
  class FeatureFlagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val flagText: TextView = itemView.findViewById(R.id.flagText)
    val statusText: TextView = itemView.findViewById(R.id.statusText)
    val propertiesLayout: LinearLayout = itemView.findViewById(R.id.propertiesLayout)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): FeatureFlagViewHolder {
    val layout = LayoutInflater.from(parent.context)
      .inflate(R.layout.feature_flag_item, parent, false)
    return FeatureFlagViewHolder(layout)
  }

  override fun getItemCount(): Int = featureFlags.size

  override fun onBindViewHolder(
    holder: FeatureFlagViewHolder,
    position: Int
  ) {
    val flag = featureFlags[position]
    holder.flagText.text = "Flag: ${flag.id}"
    holder.statusText.text = "Status: ${if (flag.enabled) "Enabled" else "Disabled"}"
    // Enabled flags get holo_green_dark and disabled ones holo_red_dark, each resolved against the
    // row's own context.
    holder.statusText.setTextColor(
      if (flag.enabled) ContextCompat.getColor(
        holder.itemView.context,
        android.R.color.holo_green_dark
      ) else ContextCompat.getColor(holder.itemView.context, android.R.color.holo_red_dark)
    )

    // Add views for each property
    holder.propertiesLayout.removeAllViews()
    // Runs after the clear above, so a recycled row shows only this flag's properties instead of
    // piling them onto the rows of the flag it showed before.
    addPropertyViews(flag.properties, holder.propertiesLayout)
  }

  private fun addPropertyViews(properties: JSONObject, layout: LinearLayout) {
    // An empty properties object adds no rows. Each value is shown through string templating, so a
    // key "limit" holding 3 reads "limit: 3".
    properties.keys().forEach { key ->
      val textView = TextView(layout.context).apply {
        text = "$key: ${properties.get(key)}"
        textSize = 14f
        // setPadding takes pixels, while textSize 14f is read as scaled pixels.
        setPadding(0, 4, 0, 4)
      }
      layout.addView(textView)
    }
  }
}
