/*
 * Gives a ViewPager2 one PdfViewerFragment per PdfItem, built from that item's url and id; the
 * helper getters read other fields at the same pager position.
 */
package velvazo.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draretro.data.model.PdfItem

class PdfPagerAdapter(
    fragment: Fragment,
    private val items: List<PdfItem>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    /**
     * Positions index straight into items, so each must be below getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        val url = items[position].url
        val id = items[position].id
        return PdfViewerFragment.newInstance(url, id)
    }

    fun getItemCreatedAt(position: Int): String = items[position].createdAt

    fun getItemReportId(position: Int): Int = items[position].id
}
