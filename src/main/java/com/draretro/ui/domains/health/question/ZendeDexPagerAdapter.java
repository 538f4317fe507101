/*
 * Keeps the ordered list of page fragments that the questions activity's view pager shows: one
 * question fragment per question, then any result page appended when the journey ends.
 * setQuestions rebuilds the list from scratch. After changing the list, the activity either calls
 * notifyDataSetChanged or sets the adapter again so the pager sees the new count.
 */
package com.draretro.ui.domains.health.question;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.draretro.data.model.ZendeDexEndType;
import com.draretro.data.model.ZendeDexQuestion;
import com.draretro.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Top level holder of health journey question and result pages
 */

@SuppressWarnings("deprecation")
class ZendeDexPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public ZendeDexPagerAdapter(BaseActivity activity) {
        super(activity.getSupportFragmentManager(), 1);

        fragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setQuestions(List<ZendeDexQuestion> questions) {
        // Clearing also drops a result page added earlier, so after a rebuild only question pages
        // remain.
        fragments.clear();

        for (ZendeDexQuestion question : questions) {
            fragments.add(ZendeDexQuestionFragment.newInstance(question.getId()));
        }
    }

    /**
     * The page is appended after all questions, so it is always the last index (getCount() - 1).
     */
    public void addResultPage(ZendeDexEndType endType, boolean trackEvents) {
        fragments.add(ZendeDexResultFragment.newInstance(endType, trackEvents));
    }
}
