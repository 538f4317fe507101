/*
 * Connects a ReferralPopupFragment to its inflated layout. The constructor looks up each view by
 * id, writes it into the fragment's fields and attaches debounced click listeners that call
 * clickedOk and close. unbind reverses this once: it clears the fields and listeners and drops the
 * target.
 */
package com.draretro.ui.domains.generic.invite;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public class ReferralPopupFragment_ViewBinding implements Unbinder {
    private ReferralPopupFragment target;

    private View okButtonView;
    private View closeButtonView;

    public ReferralPopupFragment_ViewBinding(ReferralPopupFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field or method in that error.
        target.introImage = Utils.findRequiredViewAsType(source, R.id.intro_image, "field 'introImage'", ImageView.class);
        target.introTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'introTitle'", OpenSansTextView.class);
        target.introDescription = Utils.findRequiredViewAsType(source, R.id.intro_description, "field 'introDescription'", OpenSansTextView.class);
        // The OK button is both a field and a click target, so it is found once, cast for the
        // field and kept in okButtonView for unbind.
        view = Utils.findRequiredView(source, R.id.intro_ok_button, "field 'okButton' and method 'clickedOk'");
        target.okButton = Utils.castView(view, R.id.intro_ok_button, "field 'okButton'", OpenSansBoldButton.class);
        okButtonView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call clickedOk
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedOk();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_button, "method 'close'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        ReferralPopupFragment target = this.target;
        // A cleared target marks a finished unbind, so a second call fails here instead of
        // clearing views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.introImage = null;
        target.introTitle = null;
        target.introDescription = null;
        target.okButton = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
