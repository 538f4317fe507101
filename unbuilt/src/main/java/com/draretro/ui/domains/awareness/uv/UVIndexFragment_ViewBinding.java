/*
 * Binds UVIndexFragment's views and permission button, and clears them again on unbind. The
 * constructor fills the fragment's text, progress and container fields from the source view. It
 * also keeps its own reference to the permission button so it can remove that button's listener
 * later. unbind works only once: it first clears the stored target, so a second call throws, then
 * nulls each view field it set and removes the click listener.
 */
package com.draretro.ui.domains.awareness.uv;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;

public class UVIndexFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null after that, which marks the bindings as already cleared.
     */
    private UVIndexFragment target;

    /**
     * Kept only so unbind can remove the click listener, since the fragment has no field for this
     * button.
     */
    private View permissionPositiveButtonView;

    public UVIndexFragment_ViewBinding(final UVIndexFragment target, View source) {
        this.target = target;

        target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbarTv'", TextView.class);
        // uvImage is bound as a TextView, so the view with this id must be a TextView or a
        // subclass, or the type check fails.
        target.uvImage = Utils.findRequiredViewAsType(source, R.id.uvImage, "field 'uvImage'", TextView.class);
        target.uvTitle = Utils.findRequiredViewAsType(source, R.id.uvTitle, "field 'uvTitle'", TextView.class);
        target.uvPlaceTime = Utils.findRequiredViewAsType(source, R.id.uvPlaceTime, "field 'uvPlaceTime'", TextView.class);
        target.uvSource = Utils.findRequiredViewAsType(source, R.id.uvSource, "field 'uvSource'", TextView.class);
        target.uvDescription = Utils.findRequiredViewAsType(source, R.id.uvDescription, "field 'uvDescription'", TextView.class);
        target.uvLatestResult = Utils.findRequiredViewAsType(source, R.id.uvLatestResult, "field 'uvLatestResult'", TextView.class);
        target.uvSourceLabel = Utils.findRequiredViewAsType(source, R.id.uvSourceLabel, "field 'uvSourceLabel'", TextView.class);
        target.uvAdviceLabel = Utils.findRequiredViewAsType(source, R.id.uvAdviceLabel, "field 'uvAdviceLabel'", TextView.class);
        target.uvProgress = Utils.findRequiredViewAsType(source, R.id.uvProgress, "field 'uvProgress'", ProgressBar.class);
        // These two containers are bound as plain Views, so any view type with these ids is
        // accepted.
        target.uvContainer = Utils.findRequiredView(source, R.id.uvContainer, "field 'uvContainer'");
        target.permissionContainer = Utils.findRequiredView(source, R.id.permissionContainer, "field 'permissionContainer'");
        View view = Utils.findRequiredView(source, R.id.permissionPositiveButton, "method 'onPositiveButtonClick'");
        permissionPositiveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPositiveButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and then cleared, so a repeated unbind sees null and
        // throws instead of clearing twice.
        UVIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTv = null;
        target.uvImage = null;
        target.uvTitle = null;
        target.uvPlaceTime = null;
        target.uvSource = null;
        target.uvDescription = null;
        target.uvLatestResult = null;
        target.uvSourceLabel = null;
        target.uvAdviceLabel = null;
        target.uvProgress = null;
        target.uvContainer = null;
        target.permissionContainer = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer keeps the fragment reachable.
        permissionPositiveButtonView.setOnClickListener(null);
        permissionPositiveButtonView = null;
    }
}
