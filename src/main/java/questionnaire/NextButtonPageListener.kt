/*
 * Keeps a pager's next button label in step with the selected page, showing the finish label only
 * on the adapter's last page.
 */
package questionnaire

import com.draretro.R
import android.content.Context
import android.widget.Button
import androidx.viewpager.widget.ViewPager

class NextButtonPageListener(
    private val nextButton: Button,
    private val adapter: QuestionnaireAdapter,
    private val context: Context
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        //not used
    }

    override fun onPageSelected(position: Int) {
        // Pages before the last index get the next label; with four pages, positions 0 to 2 read
        // next and 3 reads finish.
        if (position < adapter.count - 1) {
            nextButton.text = context.resources.getString(R.string.labels_next)
        } else {
            nextButton.text = context.resources.getString(
                R.string.labels_finish
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        //not used
    }
}
