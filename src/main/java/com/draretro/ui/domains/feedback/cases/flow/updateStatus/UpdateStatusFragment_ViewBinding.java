/*
 * Finds the radio group and the button of UpdateStatusFragment, each required to have its expected
 * type, and assigns them to the fragment's fields. Check and click listeners are left to the
 * fragment, which sets them itself.
 */
package com.draretro.ui.domains.feedback.cases.flow.updateStatus;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansButton;

public class UpdateStatusFragment_ViewBinding implements Unbinder {
    private UpdateStatusFragment target;

    public UpdateStatusFragment_ViewBinding(UpdateStatusFragment target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.update_status_radio_group, "field 'radioGroup'", RadioGroup.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.update_status_button, "field 'button'", OpenSansButton.class);
    }


    /**
     * Clears only the fragment reference; the fragment's view fields are left set.
     */
    @Override
    public void unbind() {
        target = null;
    }
}
