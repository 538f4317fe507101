/*
 * Connects a PlanCard to its inflated layout. The constructor looks up six text views by id,
 * assigns them to the card's fields and attaches a debounced click listener on planClickView that
 * calls planClicked. unbind reverses this by clearing the fields and the listener, and it can
 * succeed only once.
 */
package com.draretro.ui.domains.settings.wallet.cards;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class PlanCard_ViewBinding implements Unbinder {
  private PlanCard target;

  private View planClickView;

  /**
   * findRequiredViewAsType throws when an id is missing from source or the view has a different
   * type, and the quoted field name appears in the error message.
   */
  public PlanCard_ViewBinding(PlanCard target, View source) {
    this.target = target;

    View view;
    target.subscriptionPriceTv = Utils.findRequiredViewAsType(source, R.id.subscriptionPriceTv, "field 'subscriptionPriceTv'", OpenSansTextView.class);
    target.subscriptionTitleTv = Utils.findRequiredViewAsType(source, R.id.subscriptionTitleTv, "field 'subscriptionTitleTv'", OpenSansTextView.class);
    target.firstBulletItemTv = Utils.findRequiredViewAsType(source, R.id.firstBulletItemTv, "field 'firstBulletItemTv'", OpenSansTextView.class);
    target.secondBulletItemTv = Utils.findRequiredViewAsType(source, R.id.secondBulletItemTv, "field 'secondBulletItemTv'", OpenSansTextView.class);
    target.discountPercentageLabel = Utils.findRequiredViewAsType(source, R.id.discountPercentageLabel, "field 'discountPercentageLabel'", OpenSansBoldTextView.class);
    target.planDaysLabel = Utils.findRequiredViewAsType(source, R.id.planDaysLabel, "field 'planDaysLabel'", OpenSansBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.planClickView, "method 'planClicked'");
    planClickView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a burst of
    // taps reports the plan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.planClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlanCard target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionPriceTv = null;
    target.subscriptionTitleTv = null;
    target.firstBulletItemTv = null;
    target.secondBulletItemTv = null;
    target.discountPercentageLabel = null;
    target.planDaysLabel = null;

    planClickView.setOnClickListener(null);
    planClickView = null;
  }
}
