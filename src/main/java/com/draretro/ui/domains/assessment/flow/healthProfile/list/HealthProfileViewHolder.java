/*
 * Shows one HealthProfileItem as a row holding its category title and its chosen option, and hands
 * the item to the selection listener when the row is tapped.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile.list;

import com.draretro.R;
import app.base.BaseRecyclerAdapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.flow.healthProfile.HealthProfileItem;

public class HealthProfileViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    @BindView(R.id.health_profile_option_name)
    OpenSansTextView optionName;

    @BindView(R.id.health_profile_option_state)
    OpenSansTextView optionState;

    private final BaseRecyclerAdapter.OnItemSelectedListener listener;

    HealthProfileViewHolder(View itemView, BaseRecyclerAdapter.OnItemSelectedListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(Object object) {
        // Any object that is not a HealthProfileItem throws ClassCastException here.
        bindItem((HealthProfileItem) object);
    }

    public void bindItem(final HealthProfileItem item) {
        // Binding runs on every bind call, so the two text views are found before they are used
        // below.
        ButterKnife.bind(this, itemView);

        // The click listener is replaced on each bind, so a recycled row reports the item it shows
        // now and not the one bound before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(item);
            }
        });

        optionName.setText(itemView.getContext().getString(item.getType().getValue()));

        // A label id of -1 means no valid option, so the row shows the not-set text in its own
        // color; for example, SKIN_TYPE with index 0. Both branches set the color, because a
        // recycled row would otherwise keep the color of its last item.
        if (item.getLabelId() == -1) {
            optionState.setText(R.string.health_profile_option_not_set);
            optionState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.health_profile_option_not_set));
        } else {
            optionState.setText(itemView.getContext().getString(item.getLabelId()));
            optionState.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.camera_overlay_progress));
        }

    }

}
