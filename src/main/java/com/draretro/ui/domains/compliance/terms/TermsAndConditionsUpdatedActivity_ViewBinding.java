/*
 * Binds TermsAndConditionsUpdatedActivity to its layout after the base activity binding: it stores
 * the terms and privacy text views in the activity and routes debounced clicks on the accept and
 * decline buttons to the activity's handlers.
 */
package com.draretro.ui.domains.compliance.terms;

import com.draretro.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;

public class TermsAndConditionsUpdatedActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TermsAndConditionsUpdatedActivity target;

    private View acceptView;

    private View declineView;

    public TermsAndConditionsUpdatedActivity_ViewBinding(final TermsAndConditionsUpdatedActivity target, View source) {
        // The superclass binds the base activity's views first, from the same source.
        super(target, source);

        this.target = target;

        View view;
        // Required lookups throw if an id is missing or the view is not an OpenSansTextView.
        target.tocLink = Utils.findRequiredViewAsType(source, R.id.terms_updated_toc_link, "field 'tocLink'", OpenSansTextView.class);
        target.privacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.terms_updated_privacy_link, "field 'privacyPolicyLink'", OpenSansTextView.class);
        // Accept and decline have no fields in the activity; only their click handlers are wired.
        view = Utils.findRequiredView(source, R.id.terms_updated_accept, "method 'onTermsAndConditionsAccepted'");
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTermsAndConditionsAccepted();
            }
        });
        view = Utils.findRequiredView(source, R.id.terms_updated_decline, "method 'onTermsAndConditionsDeclined'");
        declineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTermsAndConditionsDeclined();
            }
        });
    }
}
