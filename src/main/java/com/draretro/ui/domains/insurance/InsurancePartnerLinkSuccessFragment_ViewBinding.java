/*
 * Generated ButterKnife binding for the link-success content fragment: it binds the success text
 * and the continue button, and routes button taps to the fragment's onContinue method. unbind
 * clears both fields and removes the click listener, so the button no longer calls back into the
 * fragment.
 */
package com.draretro.ui.domains.insurance;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.components.OpenSansTextView;

public class InsurancePartnerLinkSuccessFragment_ViewBinding implements Unbinder {
    private InsurancePartnerLinkSuccessFragment target;

    /**
     * Kept only so that unbind can detach the click listener from the button.
     */
    private View continueView;

    public InsurancePartnerLinkSuccessFragment_ViewBinding(
            final InsurancePartnerLinkSuccessFragment target, View source) {
        this.target = target;

        target.successText = Utils.findRequiredViewAsType(source, R.id.link_success_text, "field 'successText'", OpenSansTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.link_success_button, "field 'continueButton' and method 'onContinue'");
        target.continueButton = Utils.castView(view, R.id.link_success_button, "field 'continueButton'", Button.class);
        continueView = view;
        // A debouncing listener filters taps that follow each other too quickly, so a fast double
        // tap does not call onContinue twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinue();
            }
        });
    }

    @Override
    public void unbind() {
        InsurancePartnerLinkSuccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.successText = null;
        target.continueButton = null;

        continueView.setOnClickListener(null);
        continueView = null;
    }
}
