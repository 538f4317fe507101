/*
 * Generated ButterKnife binding for the insurance details fragment, reached through the
 * ButterKnife.bind call in its onViewCreated. The constructor finds the five views in the inflated
 * layout and stores them in the fragment's fields, and unbind clears them again.
 */
package com.draretro.ui.domains.insurance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;

public class InsuranceDetailsFragment_ViewBinding implements Unbinder {
    private InsuranceDetailsFragment target;

    public InsuranceDetailsFragment_ViewBinding(InsuranceDetailsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted field name appears in that error message.
        target.paragraph1 = Utils.findRequiredViewAsType(source, R.id.insuranceDetailsParagraph1, "field 'paragraph1'", TextView.class);
        target.paragraph2 = Utils.findRequiredViewAsType(source, R.id.insuranceDetailsParagraph2, "field 'paragraph2'", TextView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.insuranceDetailsCancelButton, "field 'cancelButton'", Button.class);
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.insuranceDetailsContinueButton, "field 'continueButton'", Button.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.insuranceDetailsImage, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        InsuranceDetailsFragment target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paragraph1 = null;
        target.paragraph2 = null;
        target.cancelButton = null;
        target.continueButton = null;
        target.image = null;
    }
}
