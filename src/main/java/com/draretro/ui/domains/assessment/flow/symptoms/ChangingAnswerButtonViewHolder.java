/*
 * A list row with a single next button; clicking the button reports the row's item to the listener
 * given at construction.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import com.draretro.R;
import android.view.View;

import app.base.BaseRecyclerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.ui.components.OpenSansButton;

class ChangingAnswerButtonViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private BaseRecyclerAdapter.OnItemSelectedListener listener;

    @BindView(R.id.text_button_next)
    OpenSansButton nextButton;

    public ChangingAnswerButtonViewHolder(View root, BaseRecyclerAdapter.OnItemSelectedListener listener) {
        super(root);

        this.listener = listener;
    }

    @Override
    public void bind(Object data) {
        // The data must be a ChangingAnswerItem, or the cast throws.
        bindButton((ChangingAnswerItem) data);
    }

    public void bindButton(final ChangingAnswerItem questionItem) {
        // Views are bound again on every bind, and the click listener is replaced on every call,
        // so the button reports the item most recently bound.
        ButterKnife.bind(this, itemView);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(questionItem);
            }
        });
    }
}
