/*
 * Connects a ForceUpdateAppActivity to its inflated layout: the constructor looks up the update
 * button and the version description by id, stores them in the activity's fields, and sends
 * debounced button clicks to the activity's update method. A missing id or a wrong view type fails
 * at bind time.
 */
package com.draretro.ui.domains.compliance.forceUpdate;

import com.draretro.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public class ForceUpdateAppActivity_ViewBinding implements Unbinder {
    private ForceUpdateAppActivity target;

    /**
     * Held apart from the target so unbind can still detach the click listener after the
     * activity's fields are nulled.
     */
    private View updateButtonView;

    public ForceUpdateAppActivity_ViewBinding(final ForceUpdateAppActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.update_button, "field 'updateButton' and method 'update'");
        target.updateButton = Utils.castView(view, R.id.update_button, "field 'updateButton'", OpenSansBoldButton.class);
        updateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.update();
            }
        });
        target.versionUpdateDescription = Utils.findRequiredViewAsType(source, R.id.version_update_description, "field 'versionUpdateDescription'", OpenSansTextView.class);
    }

    @Override
    public void unbind() {
        ForceUpdateAppActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateButton = null;
        target.versionUpdateDescription = null;


        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
    }
}
