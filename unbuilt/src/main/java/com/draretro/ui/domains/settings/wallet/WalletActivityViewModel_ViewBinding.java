/*
 * Binds the twelve view fields of a WalletActivityViewModel to views under source and nulls them
 * again in unbind. No listeners are attached, so source is not stored and unbind has only fields
 * to clear. Unlike the settings binding, a repeated unbind returns quietly instead of throwing.
 */
package com.draretro.ui.domains.settings.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Assigns each field of a WalletActivityViewModel from views under source. There are no click
 * handlers because the model declares no methods.
 */
public class WalletActivityViewModel_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; null afterwards marks the binding as
     * cleared.
     */
    private WalletActivityViewModel target;

    public WalletActivityViewModel_ViewBinding(WalletActivityViewModel target, View source) {
        this.target = target;

        // The class passed with each id must match the field's type in the model, for example
        // Toolbar for mToolbar and AppCompatImageView for icon, or the assignment will not
        // compile.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // title and icon are looked up with ids from butterknife.R rather than the app's R, so the
        // layout must use those library ids for these two views.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.plansContainer = Utils.findRequiredViewAsType(source, R.id.plans_container, "field 'plansContainer'", LinearLayout.class);
        target.toolBarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolBarTitleTv'", TextView.class);
        // faqText is bound to walletFaqButton and checked as a TextView, so whatever sits under
        // that id must be a TextView or a subclass of it.
        target.faqText = Utils.findRequiredViewAsType(source, R.id.walletFaqButton, "field 'faqText'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", OpenSansTextView.class);
        target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", AppCompatImageView.class);
        target.conversionTitle = Utils.findRequiredViewAsType(source, R.id.conversion_title, "field 'conversionTitle'", OpenSansTextView.class);
        target.conversionDescription = Utils.findRequiredViewAsType(source, R.id.conversion_description, "field 'conversionDescription'", OpenSansTextView.class);
        target.expiresDate = Utils.findRequiredViewAsType(source, R.id.expires_date, "field 'expiresDate'", TextView.class);
        target.benefitsLabelTv = Utils.findRequiredViewAsType(source, R.id.benefits_label, "field 'benefitsLabelTv'", TextView.class);
        target.benefitsTv = Utils.findRequiredViewAsType(source, R.id.benefits, "field 'benefitsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletActivityViewModel target = this.target;
        // Returning here instead of throwing makes every call after the first do nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        // All twelve fields set in the constructor are nulled; a field added there needs its own
        // line here.
        target.mToolbar = null;
        target.title = null;
        target.plansContainer = null;
        target.toolBarTitleTv = null;
        target.faqText = null;
        target.description = null;
        target.icon = null;
        target.conversionTitle = null;
        target.conversionDescription = null;
        target.expiresDate = null;
        target.benefitsLabelTv = null;
        target.benefitsTv = null;
    }
}
