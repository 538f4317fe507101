/*
 * Renders the paywall list as two row kinds: plan header rows with a title, a price and an
 * optional badge, and perk rows with a title and an icon. onCreateViewHolder picks the holder from
 * the row's view type, and onBindViewHolder casts to that holder and fills it from visibleItems in
 * ExpandableAdapter.
 */
package app.paywall

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.base.ExpandableAdapter
import com.draretro.R

class PaywallAdapter(context: Context) : ExpandableAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Rows with view type PERK_ITEM, which each PlanItem carries, get the plan layout;
            // ICON_ITEM and any other type get the perk layout.
            PERK_ITEM -> PriceViewHolder(inflate2(R.layout.item_paywall_plan, parent))
            ICON_ITEM -> IconViewHolder(inflate2(R.layout.item_paywall_perk, parent))
            else -> IconViewHolder(inflate2(R.layout.item_paywall_perk, parent))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts hold because onCreateViewHolder built the holder for this same view type.
        when (getItemViewType(position)) {
            PERK_ITEM -> (holder as PriceViewHolder).bindArrow(position)
            ICON_ITEM -> (holder as IconViewHolder).bind(position)
        }
    }

    class PlanItem(val title: String, val price: String, val isHighlighted: Boolean) : ExpandableItem(PERK_ITEM)

    // subtitle is accepted but not used; imageUri stays unset
    class PerkItem(val title: String, subtitle: String? = null, val iconRes: Int? = null) : ExpandableItem(ICON_ITEM) {
        var imageUri: Uri? = null
            private set
    }

    /**
     * Holder for PlanItem rows, passing the row's arrow view to ExpandableViewHolder.
     */
    inner class PriceViewHolder(view: View) : ExpandableViewHolder(
        view, view.findViewById(R.id.item_paywall_perk_arrow), 90,
        R.color.colorSystemTextSecondary
    ) {

        private val titleView: TextView = view.findViewById(R.id.item_paywall_perk_title)
        private val priceView: TextView = view.findViewById(R.id.item_paywall_perk_highlight)
        private val badgeView: TextView = view.findViewById(R.id.item_paywall_perk_badge)
        private val dividerView: View = view.findViewById(R.id.item_paywall_perk_divider)

        override fun bindArrow(position: Int) {
            super.bindArrow(position)
            val items = visibleItems
            // If the row at position is not a PlanItem, the views keep whatever they showed
            // before.
            if (items[position] is PlanItem) {
                (items[position] as PlanItem).let { item ->
                    titleView.text = item.title
                    badgeView.isVisible = item.isHighlighted
                    priceView.text = item.price
                    // The first row gets no divider, and each later plan header shows one above
                    // its section.
                    dividerView.isVisible = position != 0
                }
            }
        }
    }

    inner class IconViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(R.id.item_paywall_perk_title)
        private val iconView: ImageView = view.findViewById(R.id.item_paywall_perk_icon)

        /**
         * The icon is chosen in priority order: imageUri, then iconRes, then the wallet drawable.
         * Every branch sets an image, so a recycled holder never keeps the previous row's icon.
         */
        fun bind(position: Int) {
            val items = visibleItems
            if (items[position] is PerkItem) {
                (items[position] as PerkItem).let { item ->
                    titleView.text = item.title

                    val imageUri: Uri? = item.imageUri
                    val iconRes: Int? = item.iconRes

                    when {
                        imageUri != null -> {
                            iconView.setImageURI(imageUri)
                        }
                        iconRes != null -> {
                            iconView.setImageResource(iconRes)
                        }
                        else -> {
                            // PerkItems built by PaywallViewModel pass only a title, so they fall
                            // through to this default.
                            iconView.setImageResource(R.drawable.ic_wallet)
                        }
                    }
                }
            }
        }
    }
}

/**
 * View type ids that PlanItem and PerkItem pass to ExpandableItem, and that both adapter callbacks
 * match on.
 */
private const val PERK_ITEM = 1000
private const val ICON_ITEM = 1001
