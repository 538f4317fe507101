/*
 * Connects the eight view fields of HomeListItemViewHolder to views found by id in a row layout,
 * and releases them again. The constructor looks each one up with findRequiredViewAsType, which
 * throws when a view is missing or of the wrong type and names the field in its message. unbind
 * reverses the constructor and may be called only once.
 */
package com.draretro.ui.domains.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;

public class HomeListItemViewHolder_ViewBinding implements Unbinder {
    private HomeListItemViewHolder target;

    public HomeListItemViewHolder_ViewBinding(HomeListItemViewHolder target, View source) {
        this.target = target;

        target.shimmerLayout =
                Utils.findRequiredViewAsType(source, R.id.shimmer_layout,
                        "field 'shimmerLayout'", ShimmerFrameLayout.class);
        target.pictureIv = Utils.findRequiredViewAsType(source, R.id.picture_iv,
                "field 'pictureIv'", ImageView.class);
        target.labelTv =
                Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'",
                        TextView.class);
        target.updatedTv =
                Utils.findRequiredViewAsType(source, R.id.updated_tv, "field 'updatedTv'",
                        TextView.class);
        target.severityTv =
                Utils.findRequiredViewAsType(source, R.id.severity_tv, "field 'severityTv'",
                        TextView.class);
        target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon,
                "field 'messageIcon'", ImageView.class);
        target.riskIcon = Utils.findRequiredViewAsType(source, R.id.risk_icon,
                "field 'riskIcon'", ImageView.class);
        target.analysisCountLabel = Utils.findRequiredViewAsType(source,
                R.id.analyses_count, "field 'analysisCountLabel'", OpenSansTextView.class);
    }

    @Override
    public void unbind() {
        HomeListItemViewHolder target = this.target;
        // A second unbind throws, since the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to every bound view.
        target.shimmerLayout = null;
        target.pictureIv = null;
        target.labelTv = null;
        target.updatedTv = null;
        target.severityTv = null;
        target.messageIcon = null;
        target.riskIcon = null;
        target.analysisCountLabel = null;
    }
}
