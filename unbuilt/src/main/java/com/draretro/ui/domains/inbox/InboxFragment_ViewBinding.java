/*
 * Generated ButterKnife binding for the inbox fragment: the constructor finds the title text, the
 * swipe-to-refresh container, the case list and the empty-state text by id and assigns them to the
 * fragment, and unbind sets them back to null.
 */
package com.draretro.ui.domains.inbox;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.components.OpenSansTextView;

public class InboxFragment_ViewBinding implements Unbinder {
    private InboxFragment target;

    public InboxFragment_ViewBinding(InboxFragment target, View source) {
        this.target = target;

        // Each required lookup throws when its id is absent or the view has another type, so a
        // mismatched layout shows up at bind time.
        target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbarTv'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvCases = Utils.findRequiredViewAsType(source, R.id.cases_rv_list, "field 'rvCases'", RecyclerView.class);
        target.emptyStateText = Utils.findRequiredViewAsType(source, R.id.empty_state_string, "field 'emptyStateText'", OpenSansTextView.class);
    }

    @Override
    public void unbind() {
        InboxFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTv = null;
        target.swipeRefreshLayout = null;
        target.rvCases = null;
        target.emptyStateText = null;
    }
}
