/*
 * Looks up BottomBar's primary_button and secondary_button as required views of the declared types
 * and throws if either is missing or mistyped. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.draretro.ui.components;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.draretro.R;

public class BottomBar_ViewBinding implements Unbinder {
    private BottomBar target;

    public BottomBar_ViewBinding(BottomBar target, View source) {
        this.target = target;

        target.submitButton = Utils.findRequiredViewAsType(source, R.id.primary_button, "field 'submitButton'", OpenSansBoldButton.class);
        target.secondaryButton = Utils.findRequiredViewAsType(source, R.id.secondary_button, "field 'secondaryButton'", OpenSansBoldTextView.class);
    }

    @Override
    public void unbind() {
        BottomBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.submitButton = null;
        target.secondaryButton = null;
    }
}
