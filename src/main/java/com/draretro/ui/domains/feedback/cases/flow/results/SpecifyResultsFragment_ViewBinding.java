/*
 * Connects SpecifyResultsFragment to its layout. It assigns the radio group and the text field,
 * which must exist with the expected types, and makes taps on the confirm button call confirm()
 * through a debouncing listener. Only this binding holds a reference to the confirm button.
 */
package com.draretro.ui.domains.feedback.cases.flow.results;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.draretro.R;

public class SpecifyResultsFragment_ViewBinding implements Unbinder {
    private SpecifyResultsFragment target;

    private View confirmButtonView;

    public SpecifyResultsFragment_ViewBinding(final SpecifyResultsFragment target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.update_status_radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.specify_result_input, "field 'mInput'", TextInputEditText.class);

        // The description names only the method, because no fragment field holds this button.
        View view = Utils.findRequiredView(source, R.id.specify_result_confirm_button, "method 'confirm'");
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }


    /**
     * Reads the target and clears it first, so a second call finds null and skips resetting the
     * fields. Removing the click listener stops the button from keeping the fragment alive.
     */
    @Override
    public void unbind() {
        SpecifyResultsFragment target = this.target;
        this.target = null;
        if (target != null) {
            target.mRadioGroup = null;
            target.mInput = null;
        }
        if (confirmButtonView != null) {
            confirmButtonView.setOnClickListener(null);
            confirmButtonView = null;
        }
    }
}
