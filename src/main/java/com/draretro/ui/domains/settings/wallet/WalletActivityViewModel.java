/*
 * Holds the wallet settings screen's views, which ButterKnife assigns by resource id; each field
 * stays null until a bind call runs on an instance.
 */
package com.draretro.ui.domains.settings.wallet;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Fields stay package-private so ButterKnife's generated binder can assign them directly.
 */
public class WalletActivityViewModel {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.plans_container) LinearLayout plansContainer;
    @BindView(R.id.toolbar_tv) TextView toolBarTitleTv;
    @BindView(R.id.walletFaqButton) TextView faqText;
    /**
     * The view with this id must be an OpenSansTextView, or binding fails on the cast.
     */
    @BindView(R.id.description) OpenSansTextView description;
    @BindView(R.id.icon) AppCompatImageView icon;
    @BindView(R.id.conversion_title) OpenSansTextView conversionTitle;
    @BindView(R.id.conversion_description) OpenSansTextView conversionDescription;
    @BindView(R.id.expires_date) TextView expiresDate;
    @BindView(R.id.benefits_label) TextView benefitsLabelTv;
    @BindView(R.id.benefits) TextView benefitsTv;
}
