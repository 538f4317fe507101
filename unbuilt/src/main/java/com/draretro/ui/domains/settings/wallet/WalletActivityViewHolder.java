package com.draretro.ui.domains.settings.wallet;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.draretro.ui.components.OpenSansTextView;

/**
 * Plain field holder bound from the wallet layout by WalletActivityViewHolder_ViewBinding. The
 * fields are non-private because ButterKnife cannot bind private fields.
 */
public class WalletActivityViewHolder {
    @BindView
    Toolbar mToolbar;

    @BindView
    TextView title;

    @BindView
    OpenSansTextView description;

    @BindView
    TextView expiresDate;

    @BindView
    LinearLayout plansContainer;

    @BindView
    AppCompatImageView icon;

    @BindView
    TextView toolBarTitleTv;

    @BindView
    TextView faqText;

    @BindView
    OpenSansTextView conversionTitle;

    @BindView
    OpenSansTextView conversionDescription;

    @BindView
    TextView benefitsTv;

    @BindView
    TextView benefitsLabelTv;
}
