/*
 * Supplies the onboarding pages. The init block builds one DescriptionFragment per copy string, in
 * a fixed order. The pager reads the page count and the pages from that list. getItem hands back
 * these same instances rather than creating new ones.
 */
package app.onboarding2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import com.draretro.R

// Behavior 1 resumes only the fragment of the visible page.
class OnboardingPagerAdapter(private val activity: FragmentActivity): FragmentStatePagerAdapter( activity.supportFragmentManager, 1) {

    /**
     * List order is page order. The last index is where OnboardingFragment shows the action
     * button.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    init {
        addPages()
    }

    private fun addPages() {
        var description = activity.getString(R.string.alphabetModule_onb_copy_1_1)
        fragments.add(DescriptionFragment.newInstance(description))

        description = activity.getString(R.string.alphabetModule_onb_copy_1_2)
        fragments.add(DescriptionFragment.newInstance(description))

        description = activity.getString(R.string.alphabetModule_onb_copy_1_3)
        fragments.add(DescriptionFragment.newInstance(description))

    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * A position outside 0..2 throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
