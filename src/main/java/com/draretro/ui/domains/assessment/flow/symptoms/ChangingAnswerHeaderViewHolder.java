/*
 * Header row whose title comes from a fixed string resource id; the item passed to bind is cast
 * but its contents are not read.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import com.draretro.R;
import android.view.View;

import app.base.BaseRecyclerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.ui.components.OpenSansTextView;

class ChangingAnswerHeaderViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    @BindView(R.id.symptoms_answer_question_title)
    OpenSansTextView questionTitle;

    ChangingAnswerHeaderViewHolder(View root) {
        super(root);
    }

    @Override
    public void bind(Object data) {
        bindTitle((ChangingAnswerItem) data);
    }

    public void bindTitle(ChangingAnswerItem questionItem) {
        // Views are bound on every bind call here rather than once in the constructor.
        ButterKnife.bind(this, itemView);
        questionTitle.setText(itemView.getContext().getString(2131886518));
    }
}
