/*
 * Finds the toolbar, its title view and the referral card in the inflated layout, stores them in
 * the activity's fields, and routes clicks on the card to the activity's share method.
 */
package com.draretro.ui.domains.settings.referral;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.textInput.TextInputCard;

public class ReferralCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReferralCodeActivity activity;

  private View inputCardView;

  public ReferralCodeActivity_ViewBinding(ReferralCodeActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The card is looked up once and used both as the inputCard field and as the click source.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.activity_referral_code_tc, "field 'inputCard' and method 'share'");
    activity.inputCard = butterknife.internal.Utils.castView(view, R.id.activity_referral_code_tc, "field 'inputCard'", TextInputCard.class);
    inputCardView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap opens one share sheet.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.share();
      }
    });
    activity.toolbarTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTv'", OpenSansTextView.class);
  }
}
