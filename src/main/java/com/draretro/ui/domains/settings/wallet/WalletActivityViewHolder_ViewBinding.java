/*
 * Fills and clears the fields of a WalletActivityViewHolder. The constructor looks up each of the
 * twelve views in the source view and assigns it, and unbind() sets them all back to null. One
 * instance binds one holder, and after unbind it cannot be unbound again.
 */
package com.draretro.ui.domains.settings.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;

public class WalletActivityViewHolder_ViewBinding implements Unbinder {
  private WalletActivityViewHolder target;

  public WalletActivityViewHolder_ViewBinding(WalletActivityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class, naming the
    // field in the message. A layout mismatch therefore shows up at bind time rather than as a
    // later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_wallet, "field 'mToolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.wallet_del_ac_title_tv, "field 'title'", TextView.class);
    target.plansContainer = Utils.findRequiredViewAsType(source, R.id.plansContainer, "field 'plansContainer'", LinearLayout.class);
    target.toolBarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolBarTitleTv, "field 'toolBarTitleTv'", TextView.class);
    target.faqText = Utils.findRequiredViewAsType(source, R.id.faqText, "field 'faqText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", OpenSansTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", AppCompatImageView.class);
    target.conversionTitle = Utils.findRequiredViewAsType(source, R.id.conversionTitle, "field 'conversionTitle'", OpenSansTextView.class);
    target.conversionDescription = Utils.findRequiredViewAsType(source, R.id.conversionDescription, "field 'conversionDescription'", OpenSansTextView.class);
    target.expiresDate = Utils.findRequiredViewAsType(source, R.id.expires_date, "field 'expiresDate'", TextView.class);
    target.benefitsLabelTv = Utils.findRequiredViewAsType(source, R.id.benefits_label, "field 'benefitsLabelTv'", TextView.class);
    target.benefitsTv = Utils.findRequiredViewAsType(source, R.id.benefit_tv, "field 'benefitsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind() throw IllegalStateException instead of
    // running twice.
    WalletActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the holder's references to the views, so the holder no
    // longer keeps them reachable.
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
