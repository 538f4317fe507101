/*
 * Holds the wallet screen's views as package-private fields for WalletActivity.
 * WalletActivityViewHolder_ViewBinding fills them when ButterKnife binds this holder against the
 * activity, and they stay null until then.
 */
package com.draretro.ui.domains.settings.wallet;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import com.draretro.R;

import com.draretro.ui.components.OpenSansTextView;

public class WalletActivityViewHolder {
    @BindView(R.id.toolbar_wallet)
    Toolbar mToolbar;

    @BindView(R.id.wallet_del_ac_title_tv)
    TextView title;

    /**
     * description, conversionTitle and conversionDescription are typed as OpenSansTextView, so the
     * layout must declare that class for these ids.
     */
    @BindView(R.id.description)
    OpenSansTextView description;

    @BindView(R.id.expires_date)
    TextView expiresDate;

    @BindView(R.id.plansContainer)
    LinearLayout plansContainer;

    @BindView(R.id.icon)
    AppCompatImageView icon;

    @BindView(R.id.toolBarTitleTv)
    TextView toolBarTitleTv;

    @BindView(R.id.faqText)
    TextView faqText;

    @BindView(R.id.conversionTitle)
    OpenSansTextView conversionTitle;

    @BindView(R.id.conversionDescription)
    OpenSansTextView conversionDescription;

    @BindView(R.id.benefit_tv)
    TextView benefitsTv;

    @BindView(R.id.benefits_label)
    TextView benefitsLabelTv;
}
