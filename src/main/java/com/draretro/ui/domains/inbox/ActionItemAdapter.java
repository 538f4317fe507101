/*
 * Recycler adapter for action items: every view type inflates item_action and gets an
 * ActionItemViewHolder wired to the listener held by BaseRecyclerAdapter.
 */
package com.draretro.ui.domains.inbox;

import app.base.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draretro.R;

public class ActionItemAdapter extends BaseRecyclerAdapter {

    public ActionItemAdapter(Context context, OnItemSelectedListener listener) {
        super(context, listener);
    }

    @Override
    public int getItemLayoutRes(int type) {
        // The same layout is used whatever the type value.
        return R.layout.item_action;
    }

    @Override
    public ActionItemViewHolder createItemViewHolder(View view, int type, ViewGroup parent) {
        return new ActionItemViewHolder(view, listener);
    }
}
