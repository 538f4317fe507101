/*
 * Builds one question fragment per option question and pages through them with a state-saving
 * pager adapter, answering whether every question has a selection and collecting the selected
 * options in page order.
 */
package questionnaire

import android.util.Pair
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.draretro.data.model.Option
import com.draretro.data.model.OptionQuestion
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireFragment

class QuestionnaireAdapter(
    private val fragments: ArrayList<ProfileQuestionnaireFragment> = ArrayList(),
    fragmentManager: FragmentManager,
    options: List<OptionQuestion>,
    localizedAnswerMap: Map<String, Pair<*, *>>
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Makes sure every question was answered
     *
     * @return answered
     */
    fun isComplete(): Boolean {
        // Stops at the first unanswered fragment; an empty list counts as complete.
        for (fragment in fragments) {
            if (!fragment.hasSelection()) {
                return false
            }
        }
        return true
    }

    init {
        val size = options.size

        // Each fragment gets the localized answers looked up by its question's type; an unmapped
        // type passes null.
        for (index in 0 until size) {
            fragments.add(
                ProfileQuestionnaireFragment.newInstance(
                    options[index],
                    localizedAnswerMap.get(options[index].type)
                )
            )
        }
    }

    fun collectAnswers(): List<Option> {
        val answers: MutableList<Option> = ArrayList()
        for (fragment in fragments) {
            // One answer per fragment in page order, so the list length always equals getCount.
            answers.add(fragment.getSelectedOption())
        }
        return answers
    }

    override fun getItem(position: Int): ProfileQuestionnaireFragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as ProfileQuestionnaireFragment
        // The pager may hand back a fragment restored from saved state, so the slot is replaced to
        // keep isComplete and collectAnswers reading the live fragment.
        fragments[position] = fragment
        return fragment
    }

}
