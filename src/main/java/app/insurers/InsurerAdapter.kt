/*
 * Binds insurer rows for a list: every position inflates the same insurer item layout, and each
 * inflated view is wrapped in an InsurerViewHolder.
 */
package app.insurers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.base.BaseRecyclerAdapter
import com.draretro.R

class InsurerAdapter(context: Context) : BaseRecyclerAdapter(context, null) {
    override fun getItemLayoutRes(position: Int) = R.layout.insurer_item_view

    override fun createItemViewHolder(view: View, viewType: Int, parent: ViewGroup?): InsurerViewHolder =
        InsurerViewHolder(view)
}
