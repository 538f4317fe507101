/*
 * Static helper that assigns the presenter to the activity's package-private field during member
 * injection.
 */
package com.draretro.ui.domains.settings.promoCode;

import app.partner.PartnerCodeView;

public abstract class AddPromoCodeMembersInjector implements dagger.MembersInjector {
  public static void injectPresenter(AddPromoCodeActivity instance, PartnerCodeView presenter) {
    instance.presenter = presenter;
  }
}
