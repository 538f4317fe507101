/*
 * Connects ReceivedResultsFragment to its layout. It finds the radio group and the button, both of
 * which must exist with the expected types, and routes button taps to next() through a debouncing
 * listener, so a double tap starts only one activity.
 */
package com.draretro.ui.domains.feedback.cases.flow.results;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansButton;

public class ReceivedResultsFragment_ViewBinding implements Unbinder {
    private ReceivedResultsFragment target;

    private View buttonView;

    public ReceivedResultsFragment_ViewBinding(final ReceivedResultsFragment target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.update_status_radio_group, "field 'mRadioGroup'", RadioGroup.class);

        // Looked up once, because this one view fills the mButton field and also receives the
        // click binding.
        View view = Utils.findRequiredView(source, R.id.update_status_button, "field 'mButton' and method 'next'");
        target.mButton = Utils.castView(view, R.id.update_status_button, "field 'mButton'", OpenSansButton.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
    }


    /**
     * Clears only the fragment reference; the views and the click listener stay as they are.
     */
    @Override
    public void unbind() {
        target = null;
    }
}
