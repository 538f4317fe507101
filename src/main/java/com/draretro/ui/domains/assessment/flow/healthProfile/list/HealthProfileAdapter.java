/*
 * Gives the base recycler adapter the health-profile row layout for every view type. It wraps each
 * inflated row in a HealthProfileViewHolder that reports taps to the same selection listener the
 * adapter was built with.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile.list;

import com.draretro.R;
import app.base.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class HealthProfileAdapter extends BaseRecyclerAdapter {

    public HealthProfileAdapter(Context context, OnItemSelectedListener listener) {
        super(context, listener);
    }

    @Override
    public int getItemLayoutRes(int viewType) {
        return R.layout.health_profile_item;
    }

    @Override
    public HealthProfileViewHolder createItemViewHolder(View view, int viewType, ViewGroup parent) {
        return new HealthProfileViewHolder(view, listener);
    }

}
