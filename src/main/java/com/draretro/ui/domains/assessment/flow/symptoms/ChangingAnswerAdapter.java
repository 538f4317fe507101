/*
 * RecyclerView adapter for the changing-duration answers. It picks a layout and view holder from
 * each item's view type and keeps at most one answer value selected across the list. View types
 * 100 and 101 map to the button and header rows. Every other type, including the 102 given to
 * option items, falls into the default branch and becomes a selectable answer row.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseRecyclerAdapter;

import com.draretro.R;

import java.util.List;

public class ChangingAnswerAdapter extends BaseRecyclerAdapter {
    public ChangingAnswerAdapter(Context context, OnItemSelectedListener listener) {
        super(context, listener);
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder createItemViewHolder(View view, int type, ViewGroup parent) {
        switch (type) {
            case 100:
                return new ChangingAnswerButtonViewHolder(view, this.listener);
            case 101:
                return new ChangingAnswerHeaderViewHolder(view);
            default:
                return new ChangingAnswerViewHolder(view, this.listener);
        }
    }

    @Override
    public int getItemLayoutRes(int type) {
        switch (type) {
            case 100:
                return R.layout.symptoms_answer_button_item;
            case 101:
                return R.layout.symptoms_answer_header_item;
            default:
                return R.layout.symptoms_answer_item;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every element is cast to ChangingAnswerItem, so items of any other class throw
        // ClassCastException here.
        return ((ChangingAnswerItem) this.items.get(position)).getViewType();
    }

    public ChangingAnswerItem getSelectedAnswer() {
        // Returns the first selected item, or null when none is selected, which the fragment
        // treats as no answer chosen.
        for (ChangingAnswerItem item : (List<ChangingAnswerItem>) this.items) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    public void selectAnswer(ChangingAnswerItem answerItem) {
        for (ChangingAnswerItem item : (List<ChangingAnswerItem>) this.items) {
            // Matching is by value, not answerId, so options that share a value become selected
            // together. For example, picking value 2 marks every item whose value is 2. Marker
            // rows keep value -1 and match only a chosen item that also has -1.
            item.setSelected((item.getValue() == answerItem.getValue()));
        }
        // A full refresh is used because the previously selected row can be anywhere in the list.
        notifyDataSetChanged();
    }
}
