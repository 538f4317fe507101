/*
 * Sets the activity's presenter, casting from Object; an argument of another type throws
 * ClassCastException.
 */
package com.draretro.ui.domains.settings.referral;

import referral.ReferralPresenter;

public abstract class ReferralCodeMembersInjector implements dagger.MembersInjector {
  public static void injectPresenter(ReferralCodeActivity instance, Object presenter) {
    instance.presenter = (ReferralPresenter) presenter;
  }
}
