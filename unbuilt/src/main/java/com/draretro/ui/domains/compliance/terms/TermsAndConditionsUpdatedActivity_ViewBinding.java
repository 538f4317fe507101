package com.draretro.ui.domains.compliance.terms;

import M0.b_2;
import M0.d_2;

import android.view.View;

import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;

public class TermsAndConditionsUpdatedActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TermsAndConditionsUpdatedActivity target;

    private View acceptView;

    private View declineView;

    public TermsAndConditionsUpdatedActivity_ViewBinding(final TermsAndConditionsUpdatedActivity target, View source) {
        // The base binding is set up before this class binds its own views.
        super(target, source);

        this.target = target;

        View view;
        // tocLink and privacyPolicyLink must be bound here, at creation, because onResume sets
        // their text.
        target.tocLink = d_2.e(source, 2131363747, "field 'tocLink'", OpenSansTextView.class);
        target.privacyPolicyLink = d_2.e(source, 2131363122, "field 'privacyPolicyLink'", OpenSansTextView.class);
        // The accept and decline views get no field on the activity. Only their listeners route
        // clicks to its methods.
        view = d_2.d(source, 2131361815, "method 'onTermsAndConditionsAccepted'");
        acceptView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onTermsAndConditionsAccepted();
            }
        });
        view = d_2.d(source, 2131362483, "method 'onTermsAndConditionsDeclined'");
        declineView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onTermsAndConditionsDeclined();
            }
        });
    }
}
