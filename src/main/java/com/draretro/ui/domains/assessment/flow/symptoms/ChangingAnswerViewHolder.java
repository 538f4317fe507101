/*
 * Answer row that shows a radio button checked from the item's selected flag and a label chosen
 * from the item's value; clicking anywhere on the row reports the item to the listener. Views are
 * bound once in the constructor, so bind only updates their state.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import com.draretro.R;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import app.base.BaseRecyclerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.ui.components.OpenSansTextView;

class ChangingAnswerViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private BaseRecyclerAdapter.OnItemSelectedListener listener;

    @BindView(R.id.symptoms_answer_title)
    OpenSansTextView title;
    @BindView(R.id.symptoms_answer_radio)
    RadioButton radioButton;

    ChangingAnswerViewHolder(View root, BaseRecyclerAdapter.OnItemSelectedListener listener) {
        super(root);

        this.listener = listener;
        ButterKnife.bind(this, root);
    }

    @Override
    public void bind(Object data) {
        bindAnswer((ChangingAnswerItem) data);
    }

    /**
     * The click listener is replaced on every bind, so a recycled row reports its current item
     * rather than an earlier one.
     */
    public void bindAnswer(final ChangingAnswerItem questionItem) {
        radioButton.setChecked(questionItem.isSelected());
        title.setText(getIntervalLabel(questionItem));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(questionItem);
            }
        });
    }

    /**
     * Only the values 0, 14, 30, 90, 180, 360 and 720 have labels, each tied to its own fixed
     * string resource; for example, a value of 90 returns the string from that case. Any other
     * value returns null, which the TextView shows as empty text.
     */
    private String getIntervalLabel(ChangingAnswerItem item) {
        Context context = itemView.getContext();
        switch (item.getValue()) {
            case 0:
                return context.getString(2131886512);
            case 14:
                return context.getString(2131886510);
            case 30:
                return context.getString(2131886511);
            case 90:
                return context.getString(2131886509);
            case 180:
                return context.getString(2131886514);
            case 360:
                return context.getString(2131886515);
            case 720:
                return context.getString(2131886513);
            default:
                return null;
        }
    }
}
